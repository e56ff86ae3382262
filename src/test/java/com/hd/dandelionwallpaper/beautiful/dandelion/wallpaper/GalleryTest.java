/*
 * Runs the gallery activity end to end. The tests cover how the start picks its rules between the
 * stored defaults and the database record, the full-size preview, setting a wallpaper, saving to
 * Downloads and sharing. The rules tests depend on App's order of steps. A first offline start
 * writes the defaults and their version under "pool". playServices() then installs the Play
 * services package for the online start, and storeRecord() writes the record that the next launch
 * reads. The keys "pool", "carried" and "toys" are read back to see which path a start took.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import static com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.Gallery;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Decodes the rules JSON that the app stored under "andorra".
     */
    private static RemoteConfig rules() {
        return new Gson().fromJson(setting("andorra"), RemoteConfig.class);
    }

    @Test
    public void offlineStartStoresTheDefaultRules() {
        launch();
        assertEquals(setting("basin"), rules().title);
        assertEquals(number("trustpass"), prefs().getLong("pool", 0));
        assertTrue(prefs().getBoolean("carried", false));
    }

    @Test
    public void onlineStartWritesTheDefaultRecordWhenNoneIsStored() {
        firstStart();
        // Null rules clear the record path, so this online launch finds nothing there and writes
        // its default record.
        storeRecord(0, null);
        playServices();
        launch();
        TimedConfig[] read = new TimedConfig[1];
        com.google.firebase.database.FirebaseDatabase.getInstance().getReference(setting("economy") + setting("waiting"))
                .addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
                    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                        read[0] = snapshot.getValue(TimedConfig.class);
                    }

                    public void onCancelled(com.google.firebase.database.DatabaseError error) {
                    }
                });
        // idle() runs the main looper so that the single-value listener is called before read[0]
        // is checked.
        idle();
        assertEquals(number("trustpass"), read[0].timestamp);
        assertEquals(setting("basin"), read[0].config.title);
    }

    @Test
    public void aNewerRecordIsStoredAndTheSameVersionIsNotFetchedAgain() {
        // Version "trustpass" + 1 is newer than the default, so the record replaces the stored
        // rules, "pool" takes that version and "toys" becomes true.
        launchWith(changed -> changed.title = setting("accountant"));
        assertEquals(number("trustpass") + 1, prefs().getLong("pool", 0));
        assertEquals(setting("accountant"), rules().title);
        assertTrue(prefs().getBoolean("toys", false));

        // A changed title under the same version is not fetched on the next launch, so the stored
        // title stays "accountant".
        RemoteConfig rules = rules();
        rules.title = "changed";
        storeRecord(number("trustpass") + 1, rules);
        launch();
        assertEquals(setting("accountant"), rules().title);
        assertTrue(prefs().getBoolean("toys", false));
    }

    @Test
    public void offlineRulesOlderThanTheDefaultStayUnused() {
        // The online start with a record one version older sets "toys"; a later start with no
        // active network leaves "pool" at "trustpass" − 1 and sets "toys" to false.
        RemoteConfig rules = firstStart();
        rules.title = setting("accountant");
        storeRecord(number("trustpass") - 1, rules);
        playServices();
        launch().pause().stop().destroy();
        assertTrue(prefs().getBoolean("toys", false));

        // A null active network makes the connectivity manager report no connection for the next
        // launch.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        launch();
        assertEquals(number("trustpass") - 1, prefs().getLong("pool", 0));
        assertFalse(prefs().getBoolean("toys", true));
    }

    @Test
    public void rulesWithNoLimitTurnAdsOffForTheSession() {
        // A record whose limit is 0 leaves "carried" false after the start.
        launchWith(rules -> rules.limit = 0);
        assertFalse(prefs().getBoolean("carried", true));
    }

    @Test
    public void selectingAThumbnailShowsItsFullImage() throws Exception {
        pantyhose activity = launch().get();
        Gallery gallery = activity.findViewById(R.id.stacy);
        gallery.setSelection(1);
        ImageView preview = activity.findViewById(R.id.generating);
        // The expected resource is the name at index 1 of R.array.chatham, looked up in the
        // resource type held in "maureen".
        int full = activity.getResources().getIdentifier(
                activity.getResources().getStringArray(R.array.chatham)[1], setting("maureen"), activity.getPackageName());
        // The preview loads asynchronously, so this polls up to 200 times, 10 ms apart with idle()
        // between tries, until the bitmap comes from that resource; the assert below fails if it
        // never does.
        for (int i = 0; i < 200 && !(preview.getDrawable() instanceof BitmapDrawable
                && shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromResId() == full); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(full, shadowOf(((BitmapDrawable) preview.getDrawable()).getBitmap()).getCreatedFromResId());
    }

    @Test
    public void setWallpaperOpensTheResultScreen() {
        pantyhose activity = launch().get();
        activity.findViewById(R.id.hoods).performClick();
        // Clicking R.id.hoods gives the system wallpaper a bitmap, stores "disclose" in "alan" and
        // starts SplashActivity.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals(setting("disclose"), setting("alan"));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageToDownloads() throws Exception {
        pantyhose activity = launch().get();
        String image = activity.getResources().getStringArray(R.array.chatham)[0];
        // The file name joins several settings around the first image's name, and the file sits in
        // Downloads after the "kontakt" separator.
        String name = setting("wrapper") + setting("anymore") + image + setting("excerpt") + setting("branded");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + setting("kontakt") + name);
        // Without the permission, the first click only requests WRITE_EXTERNAL_STORAGE and writes
        // nothing.
        activity.findViewById(R.id.target).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(saved.exists());

        // Grants the permission before calling onRequestPermissionsResult by hand, so any
        // permission check made inside that call also passes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        int full = activity.getResources().getIdentifier(image, setting("maureen"), activity.getPackageName());
        // The saved bytes must equal the raw resource, and the content resolver's first insert
        // records the file's absolute path under the column named by "anymore" plus "gajendra".
        assertArrayEquals(activity.getResources().openRawResource(full).readAllBytes(), Files.readAllBytes(saved.toPath()));
        assertEquals(saved.getAbsolutePath(), shadowOf(activity.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(setting("anymore") + setting("gajendra")));
        assertEquals(setting("merriam") + name, setting("alan"));
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() {
        // Granting before launch lets the share click write the file without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pantyhose activity = launch().get();
        activity.findViewById(R.id.pissed).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A stream authority equal to the package name identifies the app's file provider, and the
        // PNG in the cache directory named by "natives" must be non-empty.
        assertEquals(activity.getPackageName(), stream.getAuthority());
        assertEquals("image/png", send.getType());
        assertTrue(new File(new File(activity.getCacheDir(), setting("natives")),
                setting("agrees") + setting("excerpt") + setting("pointe")).length() > 0);
    }
}
