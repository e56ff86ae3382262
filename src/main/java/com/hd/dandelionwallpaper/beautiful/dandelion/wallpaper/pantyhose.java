package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

public class pantyhose extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    private Gallery gallery;

    private PreviewTask wafeeq;

    private ArrayList<Integer> obedience;
    private ArrayList<Integer> heading;

    private ImageView preview;

    private Bitmap previewBitmap;

    SharedPreferences nail;

    SharedPreferences.Editor adopt;
    RemoteConfig rules;
    RemoteConfig mLocalConfig;
    String automate;
    String freestyle;
    String aslam;
    TimedConfig storedRecord;
    TimedConfig mixture;
    int splitter;
    Long chester;
    boolean houghton;
    Long centred;
    String terra;
    boolean lambert;
    int creatures;
    int hansard;
    FirebaseDatabase compress;
    TimedConfig remoteRecord;
    String implants;
    String warranted;
    String firstPlacement;
    String webhosting;
    String justify;
    String tasting;
    String fairfield;
    DatabaseReference predicting;
    String cognitive;
    RemoteConfig defaultRules;
    String tweed;
    String secondPlacement;
    String ramkrishna;
    String rants;
    String chestnut;
    String pistol;
    String mubarak;
    String delights;
    String kovida;
    long congestion;
    String consultant;
    String statues;
    String daivya;
    String oversight;
    long preteen;
    String seminars;
    String debugTitle;
    String helena;
    String closet;
    int graffiti = 0;
    String compressed;
    String patch;
    String pulastya;
    String athletes;
    long volts;
    String puma;
    long galleryAdsShown;
    String riverside;
    String expedia;
    long dominion;
    String immersion;
    boolean kinds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        volts = 0;
        galleryAdsShown = 0;

        nail = getSharedPreferences("souvenir", 0);
        adopt = nail.edit();

        loadSettings();

        terra = "";
        riverside = nail.getString("abused", terra);
        automate = nail.getString("advisory", terra);
        freestyle = nail.getString("bella", terra);
        aslam = nail.getString("southern", terra);
        tweed = nail.getString("functional", terra);
        athletes = nail.getString("secrecy", terra);
        firstPlacement = nail.getString("akroor", terra);
        secondPlacement = nail.getString("espanol", terra);
        daivya = nail.getString("marty", terra);
        ramkrishna = nail.getString("dashboard", terra);

        rants = nail.getString("inevitable", terra);
        closet = nail.getString("byrne", terra);
        statues = nail.getString("creepy", terra);
        tasting = nail.getString("vallarta", terra);
        fairfield = nail.getString("economy", terra);
        pistol = nail.getString("campaigns", terra);
        delights = nail.getString("moderation", terra);
        debugTitle = nail.getString("accountant", terra);
        patch = nail.getString("basin", terra);
        puma = nail.getString("ogden", terra);
        chestnut =nail.getString("agrees", terra);
        consultant = nail.getString("natives", terra);
        oversight = nail.getString("excerpt", terra);
        implants = nail.getString("anymore", terra);
        warranted = nail.getString("jaipal", terra);
        justify = nail.getString("kontakt", terra);
        webhosting = nail.getString("pointe", terra);

        compressed = nail.getString("branded", terra);
        seminars = nail.getString("gajendra", terra);
        kovida = nail.getString("excited", terra);
        helena = nail.getString("compulsory", terra);
        immersion = nail.getString("nathan", terra);
        cognitive = nail.getString("maureen", terra);
        mubarak = nail.getString("kuval", terra);


        congestion = Long.parseLong(nail.getString("trustpass", riverside));
        dominion = Long.parseLong(nail.getString("forget", riverside));

        hansard = Integer.parseInt(nail.getString("trustpass", riverside));
        try {
            int verCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        graffiti = 0;
        AdManager.init(this);
        preteen = new Random().nextInt(hansard) + 1;
        adopt = nail.edit();
        adopt.putString("implement", athletes);
        adopt.putLong("protective", nail.getLong("protective", 0) + 1);
        adopt.putLong("devon", 0);
        adopt.putLong("gives", 0);
        adopt.putLong("errors", 0);
        int no = new Random().nextInt(hansard) + 1;
        adopt.putLong("webpage" + aslam, no);
        no = new Random().nextInt(hansard) + 1;
        adopt.putLong("webpage" + tweed, no);
        no = new Random().nextInt(hansard) + 1;
        adopt.putLong("webpage" + firstPlacement, no);
        no = new Random().nextInt(hansard) + 1;
        adopt.putLong("webpage" + secondPlacement, no);
        no = new Random().nextInt(hansard) + 1;
        adopt.putLong("webpage" + ramkrishna, no);
        no = new Random().nextInt(hansard) + 1;
        adopt.putLong("webpage" + rants, no);
        no = new Random().nextInt(hansard) + 1;
        adopt.putLong("webpage" + statues, no);
        no = new Random().nextInt(hansard) + 1;
        adopt.putLong("webpage" + tasting, no);
        adopt.putBoolean("carried", true);
        adopt.putBoolean("toys", false);
        adopt.putString("stocking", nail.getString("newcastle", terra));
        adopt.apply();

        nail = getSharedPreferences("souvenir", 0);

        showGallery();
        Gson gson = new Gson();
        String json = nail.getString("andorra", terra);
        storedRecord = new TimedConfig();
        chester = 0L;
        if (!json.equals(terra)) {

            storedRecord.config = gson.fromJson(json, RemoteConfig.class);
            chester = nail.getLong("pool", 0);
            storedRecord.timestamp = chester;
        }
        if (chester == 0) {
            storeDefaultRules();
            chester = congestion;
        }
        if (isOnline()) {
            try {

                if (isPlayServicesAvailable(this)) {
                    centred = null;
                    compress = FirebaseDatabase.getInstance();
                    predicting = compress.getReference(fairfield + nail.getString("waiting", terra)).child("lick");
                    kinds = false;
                    compress.getReference(fairfield + nail.getString("waiting", terra)).child("lick").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            kinds = true;
                            centred = dataSnapshot.getValue(Long.class);
                            if (centred == null) {
                                publishDefaultRules();

                                centred = congestion;
                            }
                            if (centred.equals(chester)) {
                                applyRules();
                            } else  if (centred == 999 && chester >= congestion) {
                                applyRules();
                            } else {
                                fetchRules();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            kinds = true;
                            if (getSharedPreferences("souvenir", 0).getBoolean("toys", false)) {
                                Toast.makeText(pantyhose.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
                            }
                            if (chester >= congestion) {
                                applyRules();
                            }
                        }
                    });
                } else {
                    if (getSharedPreferences("souvenir", 0).getBoolean("toys", false)) {
                        Toast.makeText(this, "courage", Toast.LENGTH_LONG).show();
                    }
                    if (chester >= congestion) {
                        applyRules();
                    }

                }
            } catch (Exception ex) {
                if (getSharedPreferences("souvenir", 0).getBoolean("toys", false)) {
                    Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
                }
                if (chester >= congestion) {
                    applyRules();
                }

            }
        } else {

            if (chester >= congestion) {
                applyRules();
            }

        }
    }

    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                creatures);
    }

    private void publishDefaultRules() {


        defaultRules = new RemoteConfig();

        defaultRules.limit = Long.parseLong(nail.getString("bijal", terra));
        defaultRules.requiredLevel = 0;
        defaultRules.priority = Long.parseLong(nail.getString("nagendra", terra));
        defaultRules.threshold = Long.parseLong(nail.getString("sweetheart", terra));
        defaultRules.minCount = Long.parseLong(nail.getString("reluctant", terra));
        defaultRules.expectedValue = nail.getString("impact", terra);
        defaultRules.category = nail.getString("babe", terra);
        defaultRules.label = nail.getString("natesh", terra);
        defaultRules.title = patch;
        defaultRules.sectionAFirst = terra;
        defaultRules.sectionASecond = terra;
        defaultRules.sectionBFirst = terra;
        defaultRules.sectionBSecond = terra;
        defaultRules.sectionCFirst = terra;
        defaultRules.sectionCSecond = terra;
        defaultRules.sectionDFirst = terra;
        defaultRules.sectionDSecond = terra;


        TimedConfig post = new TimedConfig();
        post.timestamp = congestion;
        post.config = defaultRules;
        compress.getReference(fairfield + nail.getString("waiting", terra)).setValue(post);
    }

    private void storeDefaultRules() {

        defaultRules = new RemoteConfig();
        defaultRules.limit = Long.parseLong(nail.getString("bijal", terra));
        defaultRules.requiredLevel = 0;
        defaultRules.priority = Long.parseLong(nail.getString("nagendra", terra));
        defaultRules.threshold = Long.parseLong(nail.getString("sweetheart", terra));
        defaultRules.minCount = Long.parseLong(nail.getString("reluctant", terra));
        defaultRules.expectedValue = nail.getString("impact", terra);
        defaultRules.category = nail.getString("babe", terra);
        defaultRules.label = nail.getString("natesh", terra);
        defaultRules.title = patch;
        defaultRules.sectionAFirst = terra;
        defaultRules.sectionASecond = terra;
        defaultRules.sectionBFirst = terra;
        defaultRules.sectionBSecond = terra;
        defaultRules.sectionCFirst = terra;
        defaultRules.sectionCSecond = terra;
        defaultRules.sectionDFirst = terra;
        defaultRules.sectionDSecond = terra;


        Gson gson = new Gson();
        String json = gson.toJson(defaultRules);
        adopt.putLong("pool", congestion);
        adopt.putString("andorra", json);
        adopt.apply();
        nail = getSharedPreferences("souvenir", 0);

    }

    private void fetchRules() {

        compress.getReference(fairfield + nail.getString("waiting", terra)).addListenerForSingleValueEvent(
                new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        remoteRecord = null;

                        remoteRecord = dataSnapshot.getValue(TimedConfig.class);

                        if (remoteRecord != null) {

                            adopt = nail.edit();

                            Gson gson = new Gson();
                            String json = gson.toJson(remoteRecord.config);
                            adopt.putString("andorra", json);
                            adopt.putLong("pool", remoteRecord.timestamp);
                            adopt.apply();

                            nail = getSharedPreferences("souvenir", 0);

                            applyRules();
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Toast.makeText(pantyhose.this, "champion", Toast.LENGTH_LONG).show();

                    }
                });
    }

    private void applyRules() {

        Gson gson = new Gson();
        rules = gson.fromJson(nail.getString("andorra", terra), RemoteConfig.class);
        if (preteen > rules.limit) {
            adopt.putBoolean("carried", false);

            adopt.apply();
            nail = getSharedPreferences("souvenir", 0);
        }

        if (rules.title.equals(debugTitle)) {
            adopt.putBoolean("toys", true);

            adopt.apply();
            nail = getSharedPreferences("souvenir", 0);
        } else {

            if (rules.sectionBFirst == null) {
                rules.sectionBFirst = "";
            }
            Config firstRule = new Config(rules.sectionBFirst);

            if (AdManager.getImpressionCount(pantyhose.this, firstPlacement) < firstRule.impressionLimit &&
                    AdManager.getClickCount(pantyhose.this, firstPlacement) < firstRule.clickLimit &&
                    nail.getLong("musicals", 0) < 1 && nail.getBoolean("carried", false) &&
                    AdManager.shouldShow(pantyhose.this, firstPlacement, firstRule.windowStart, firstRule.windowLength, firstRule.windowEnd)) {
                AdManager.setNetwork(firstRule.kind);
                AdManager.loadAd(firstRule.url, pantyhose.this, firstRule.amount, firstPlacement);
            }
            if (rules.sectionBSecond == null) {
                rules.sectionBSecond = "";
            }
            Config secondRule = new Config(rules.sectionBSecond);

            if (AdManager.getImpressionCount(pantyhose.this, secondPlacement) < secondRule.impressionLimit &&
                    AdManager.getClickCount(pantyhose.this, secondPlacement) < secondRule.clickLimit &&
                    nail.getLong("musicals", 0) < 1 && nail.getBoolean("carried", false)) {
                AdManager.setNetwork(secondRule.kind);
                AdManager.preload(secondRule.url, pantyhose.this, secondPlacement);
            }
        }
    }

    public boolean hasStoragePermission() {
        int result1 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (result1 == PackageManager.PERMISSION_GRANTED) {

            return true;

        } else {

            return false;
        }
    }

    static void setPreviewBitmap(pantyhose shots, Bitmap b) {
        shots.previewBitmap = b;
    }

    static void setPreviewTask(pantyhose shots, PreviewTask d) {
        shots.wafeeq = d;
    }

    private void applyWallpaper(int mQueen) {
        try (InputStream wallpaper = getResources().openRawResource(heading.get(mQueen))) {
            setWallpaper(wallpaper);

            setResult(RESULT_OK);
            showWallpaperResult();
        } catch (IOException e) {
            Log.e("strategic", e.getMessage());
        }
    }

    private void showGalleryAd() {

        rules = new Gson().fromJson(nail.getString("andorra", terra), RemoteConfig.class);
        if (rules.sectionBSecond == null) {
            rules.sectionBSecond = "";
        }
        Config secondRule = new Config(rules.sectionBSecond);

        if (AdManager.getImpressionCount(pantyhose.this, secondPlacement) < secondRule.impressionLimit &&
                AdManager.getClickCount(pantyhose.this, secondPlacement) < secondRule.clickLimit &&
                nail.getLong("musicals", 0) < 1 && nail.getBoolean("carried", false) &&
                AdManager.shouldShow(pantyhose.this, secondPlacement, secondRule.windowStart, secondRule.windowLength, secondRule.windowEnd)) {
            if (AdManager.isReady(pantyhose.this)) {
                AdManager.showInterstitial(pantyhose.this, secondRule.amount, secondPlacement);
            }
        }
    }

    private class ImageAdapter extends BaseAdapter {
        pantyhose shots;
        private LayoutInflater indulal;

        ImageAdapter(pantyhose shots) {
            this.shots = shots;
            indulal = shots.getLayoutInflater();
        }

        public int getCount() {
            return shots.obedience.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            graffiti++;

            rules = new Gson().fromJson(nail.getString("andorra", terra), RemoteConfig.class);
            if (rules != null) {
                if (galleryAdsShown == 0) {
                    if ((shots.graffiti - 5) > rules.priority) {
                        shots.showGalleryAd();
                        shots.graffiti = 0;
                        galleryAdsShown++;
                    }
                } else {
                    if (shots.graffiti > rules.threshold) {
                        shots.showGalleryAd();
                        shots.graffiti = 0;
                        galleryAdsShown++;
                    }
                }
            }
            ImageView picturesView;
            if (convertView == null) {
                picturesView = (ImageView) indulal.inflate(R.layout.project, parent, false);
            } else {
                picturesView = (ImageView) convertView;
            }
            int photo = shots.obedience.get(position);
            picturesView.setImageResource(photo);

            Drawable imageDrawable = picturesView.getDrawable();
            if (imageDrawable != null) {
                imageDrawable.setDither(true);
            } else {
                Log.e("bombay", String.format("electives", photo, position));
            }
            return picturesView;
        }
    }

    public void showWallpaperResult() {
        adopt = nail.edit();
        adopt.putString("alan", nail.getString("disclose", terra));
        adopt.putLong("devon", 1 + nail.getLong("devon", 0));
        adopt.putLong("resign", 1 + nail.getLong("resign", 0));
        adopt.apply();

        nail = getSharedPreferences("souvenir", 0);
        Intent picturesIntent = new Intent(this, SplashActivity.class);
        startActivity(picturesIntent);
    }

    public void showSavedResult() {
        adopt = nail.edit();
        adopt.putString("alan", nail.getString("merriam", terra) + nail.getString("wrapper", terra) + implants + expedia + oversight +
                compressed);
        adopt.putLong("gives", 1 + nail.getLong("gives", 0));
        adopt.putLong("theatrical", 1 + nail.getLong("theatrical", 0));
        adopt.apply();
        nail = getSharedPreferences("souvenir", 0);
        Intent picturesIntent = new Intent(this, SplashActivity.class);
        startActivity(picturesIntent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.target: {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {
                        if (saveImage(gallery.getSelectedItemPosition())) {
                            showSavedResult();
                        }
                    } else {
                        splitter = 1;
                        requestStoragePermission();
                    }
                } else {
                    if (saveImage(gallery.getSelectedItemPosition())) {
                        showSavedResult();
                    }
                }
            }

            break;
            case R.id.pissed: {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (hasStoragePermission()) {
                        shareImage(gallery.getSelectedItemPosition());
                    } else {
                        splitter = 2;
                        requestStoragePermission();
                    }
                } else {
                    shareImage(gallery.getSelectedItemPosition());
                }

            }
            break;

            case R.id.hoods:
                applyWallpaper(gallery.getSelectedItemPosition());
                break;

        }

    }

    private void shareImage(int mQueen) {

        InputStream image = getResources().openRawResource(heading.get(mQueen));
        Bitmap imageBitmap = BitmapFactory.decodeStream(image);


        try {
            image.close();
            File cachePath = new File(getCacheDir(), consultant);
            cachePath.mkdirs();


            FileOutputStream stream = new FileOutputStream(cachePath + justify + chestnut + oversight + webhosting);

            imageBitmap.compress(Bitmap.CompressFormat.PNG, hansard, stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        File imagePath = new File(getCacheDir(), consultant);
        File newFile = new File(imagePath, chestnut + oversight + webhosting);
        Uri contentUri = FileProvider.getUriForFile(this, "com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper", newFile);
        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            startActivity(Intent.createChooser(shareIntent, mubarak));
        }
    }

    @Override
    protected void onDestroy() {
        AdManager.destroy(this);
        super.onDestroy();
        if (wafeeq != null && wafeeq.getStatus() != AsyncTask.Status.FINISHED) {
            wafeeq.cancel(true);
            wafeeq = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position,
                               long id) {
        if (wafeeq != null && wafeeq.getStatus() != AsyncTask.Status.FINISHED) {
            wafeeq.cancelDecode();
        }
        if (!houghton) {
            wafeeq = new PreviewTask(this);
            wafeeq.execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    class PreviewTask extends AsyncTask<Integer, Void, Bitmap> {

        pantyhose shots;
        BitmapFactory.Options enrichment;

        PreviewTask(pantyhose shots) {
            this.shots = shots;

            enrichment = new BitmapFactory.Options();

            enrichment.inDither = false;
            enrichment.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            enrichment.requestCancelDecode();
            super.cancel(true);
        }


        @Override
        protected Bitmap doInBackground(Integer... mQueen) {
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(shots.getResources(), shots.heading.get(mQueen[0]), enrichment);
            } catch (OutOfMemoryError error) {

                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }
            if (!isCancelled() && !enrichment.mCancel) {

                if (shots.previewBitmap != null) {
                    shots.previewBitmap.recycle();
                }

                ImageView view = shots.preview;
                view.setImageBitmap(b);

                setPreviewBitmap(shots, b);

                Drawable drawable = view.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);
                view.postInvalidate();

                setPreviewTask(shots, null);
            } else {

                b.recycle();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nail = getSharedPreferences("souvenir", 0);

        volts++;

        nail.getString("implement", terra).equals(freestyle);

        boolean ricks = false;

        long bye = volts;

        if (volts > 1) {
            if (volts == 2) {
                if (!nail.getString("implement", terra).equals(delights)) {
                    nail.getString("implement", terra).equals(delights);
                }
                ricks = true;
            }
            if (volts > 2) {
                ricks = true;
            }
            if (ricks) {
                if (rules.sectionBSecond == null) {
                    rules.sectionBSecond = "";
                }
                Config secondRule = new Config(rules.sectionBSecond);

                if (AdManager.getImpressionCount(pantyhose.this, secondPlacement) < secondRule.impressionLimit &&
                        AdManager.getClickCount(pantyhose.this, secondPlacement) < secondRule.clickLimit &&
                        nail.getLong("musicals", 0) < 1 && nail.getBoolean("carried", false)) {
                    if (AdManager.isReady(pantyhose.this)) {
                        if (!AdManager.preloadPlacement.equals(secondPlacement)) {
                            AdManager.destroy(pantyhose.this);
                            AdManager.setNetwork(secondRule.kind);
                            AdManager.preload(secondRule.url, pantyhose.this, secondPlacement);
                        }
                    } else {
                        AdManager.setNetwork(secondRule.kind);
                        AdManager.preload(secondRule.url, pantyhose.this, secondPlacement);
                    }
                }
            }
            if (!ricks) {
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (splitter == 1) {
                if (saveImage(gallery.getSelectedItemPosition())) {
                    showSavedResult();
                }
            }
            if (splitter == 2) {
                shareImage(gallery.getSelectedItemPosition());

            }
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        AdManager.onActivityResult(reqCode, resultCode, data);
    }

    private boolean saveImage(int mQueen) {

        InputStream image = getResources().openRawResource(heading.get(mQueen));
        Bitmap imageBitmap = BitmapFactory.decodeStream(image);
        expedia = getResources().getStringArray(R.array.chatham)[mQueen];
        String path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + justify + nail.getString("wrapper", terra) + implants + expedia + oversight + compressed;
        File file = new File(path);
        InputStream ExternalFile = getResources().openRawResource(getResources().getIdentifier(expedia, cognitive, getPackageName()));

        try {
            image.close();
            copyToFile(ExternalFile, file);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void copyToFile(InputStream myInput, File file) throws IOException {
        File mb = file.getParentFile();
        mb.mkdirs();

        file.createNewFile();
        FileOutputStream myOutput = new FileOutputStream(file);

        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
        } finally {
            myInput.close();
            myOutput.close();
        }
        addToMediaStore(file);
    }

    private void addToMediaStore(File file) {
        ContentValues values = new ContentValues();

        values.put(implants + seminars, file.getAbsolutePath());
        values.put(helena, chestnut + "/*");
        values.put(kovida, System.currentTimeMillis());

        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static boolean ensureDirectory(String path) {

        boolean ret = true;

        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("utah :: ", "sharadchandra");
                ret = false;
            }
        }
        return ret;
    }

    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode == ConnectionResult.SUCCESS) {
            return true;
        } else {

            return false;
        }

    }

    // Decodes the bundled raw config and stores each quoted name/value pair in the preferences.
    private String loadSettings() {
        BufferedReader reader = null;
        String ret = "";
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.nope);
            reader = new BufferedReader(new InputStreamReader(inputStream));
            char[] buf = new char[inputStream.available()];
            reader.read(buf);
            reader.close();
            String ciphertext = new String(buf);
            String PlsLoadMe = beaten(ciphertext, lakshmidhar("com.hd.dandelionwallpaper.beautiful.dandelion.wallpapergoogle", "repapllaw.noilednad.lufituaeb.repapllawnoilednad.dh.moc"));
            adopt = nail.edit();
            String[] str = PlsLoadMe.split("\n");

            for (int i = 0; i < str.length; i++) {
                String[] str2 = str[i].split("\"");
                if (str2.length > 3) {
                    String stringName = str2[1];
                    String stringValue = str2[3];
                    adopt.putString(stringName, stringValue);
                }
            }
            adopt.apply();
            nail = getSharedPreferences("souvenir", 0);
        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    Log.e("ContentValues", e.getMessage());
                }
            }
        }
        return ret;
    }

    private void showGallery() {
        graffiti = 0;
        setContentView(R.layout.mosaic);

        loadImageIds();

        setContentView(R.layout.mosaic);

        gallery = (Gallery) findViewById(R.id.stacy);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);

        View setWallpaperButton = findViewById(R.id.hoods);
        setWallpaperButton.setOnClickListener(this);

        View shareIntentButton = findViewById(R.id.target);
        shareIntentButton.setOnClickListener(this);

        View setWallpaperFromFileButton = findViewById(R.id.pissed);
        setWallpaperFromFileButton.setOnClickListener(this);

        preview = (ImageView) findViewById(R.id.generating);
    }

    // XORs each hex-encoded byte pair of s with the repeated key.
    private static String beaten(String s, String keyString) {

        char[] sChars = s.toCharArray();
        StringBuilder output = new StringBuilder();

        while (keyString.length() < sChars.length / 2) {
            keyString += keyString;
        }
        char[] keyChars = keyString.toCharArray();

        for (int i = 0, k = 0; i < sChars.length; i += 2, k += 1) {
            String str = s.substring(i, i + 2);
            int decimal = Integer.parseInt(str, 16);
            char x = (char) (decimal ^ keyChars[k]);
            output.append(Character.toString(x));
        }
        return output.toString();
    }

    // XORs s with the repeated key and returns the result as two-digit hex.
    private static String lakshmidhar(String s, String keyString) {

        char[] sChars = s.toCharArray();

        String output = "";
        String hex;

        while (keyString.length() < sChars.length) {
            keyString += keyString;
        }
        char[] keyChars = keyString.toCharArray();

        for (int i = 0; i < sChars.length; i++) {
            int x = (int) sChars[i] ^ (int) keyChars[i];
            hex = Integer.toHexString(x);

            if (hex.length() < 2) {
                hex = "0" + hex;
            }

            if (i == 0) {
                output = hex;
            } else {
                output += hex;
            }
        }
        return output;
    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }


    private void loadImageIds() {

        obedience = new ArrayList<Integer>(24);
        heading = new ArrayList<Integer>(24);
        addImageIds(getResources(), getApplication().getPackageName(), R.array.chatham, R.array.grades);
    }

    private void addImageIds(Resources srcResources, String dstPkg, int srcNameResId, int dstIdResId) {

        String[] srcNames = srcResources.getStringArray(srcNameResId);
        for (String srcName : srcNames) {
            int resId = srcResources.getIdentifier(srcName, cognitive, dstPkg);
            if (resId != 0) {
                heading.add(resId);
            }
        }

        String[] dstIds = srcResources.getStringArray(dstIdResId);
        for (String dstId : dstIds) {
            int resId = srcResources.getIdentifier(dstId, cognitive, dstPkg);
            if (resId != 0) {
                obedience.add(resId);
            }
        }
    }
}
