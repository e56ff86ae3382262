/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook or Unity Ads. The network is
 * chosen by comparing the lower-cased name given to setNetwork with network keys that init reads
 * from the souvenir shared-preferences file. preload fills the ad objects and Unity placement that
 * isReady checks and showInterstitial later shows, while loadAd builds separate objects that show
 * themselves as soon as they load. All state is static and shared, including the last activity,
 * the placements, and the fromCallback flag that tells showAd which set of objects to show. Daily
 * impression and click counters are stored under a prefix, a yyyymmdd date and a placement. init
 * must run before the other methods and setNetwork before any load, and when a section is given
 * the host activity must forward its result to onActivityResult.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * Every field and method is static, so all callers in the process share one current network,
 * activity, set of placements and set of ad objects.
 */
public class AdManager
{
    /**
     * Admob interstitial.
     */
    public static InterstitialAd admobInterstitial;

    /**
     * Facebook interstitial.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;

    /**
     * A Unity ads key representation
     */
    private static String unityKey;

    /**
     * Unity game id.
     */
    public static String unityGameId = "";

    /**
     * Unity game id of the preloaded ad.
     */
    public static String preloadUnityGameId = "";

    /**
     * Unity placement id of the preloaded ad.
     */
    public static String preloadUnityPlacementId = "";

    /**
     * The shared preferences.
     */
    private static SharedPreferences prefs;

    /**
     * The application context of the showing activity.
     */
    private static Context appContext;

    /**
     * The activity context of the ad.
     */
    private static Activity currentActivity;

    /**
     * The activity request code of the class.
     */
    private static int activityRequestCode;

    /**
     * The selected ad network.
     */
    private static String network;

    /**
     * A Facebook ads key representation
     */
    private static String facebookKey;

    /**
     * An Admob ads key representation
     */
    private static String admobKey;

    /**
     * The no of load count.
     */
    private static int loadCount;

    /**
     * The activity.
     */
    private static Activity pendingActivity;

    /**
     * AdMob interstitial shown as soon as it loads.
     */
    private static InterstitialAd admobInterstitialExtra;

    /**
     * Facebook interstitial shown as soon as it loads.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialExtra;

    /**
     * Placement ID for the interstitial placement on Unity.
     */
    public static String unityPlacementId = "";

    /**
     * Unused extra value.
     */
    private static String extra;

    /**
     * Context used for toasts.
     */
    private static Context toastContext;

    /**
     * The AdMob ad request.
     */
    private static AdRequest adRequest;

    /**
     * Define the string key of current ad placement.
     */
    public static String adPlacement;

    /**
     * Define the string key of current preloaded ad placement.
     */
    public static String preloadPlacement;

    /**
     * The last ad placement.
     */
    public static String lastPlacement;

    /**
     * Check whether is ad from callback.
     */
    private static boolean fromCallback;

    /**
     * Default values.
     */
    private static String emptyString, errorSuffix, bloomDefault, dateSeparator;

    /**
     * Assigns the ad name.
     */
    public static String adName;

    /**
     * Set the network of current ad.
     */
    public static void setNetwork(String network) {
        // The stored network keys are later compared with the case-sensitive equals, so after
        // lower-casing here a key can only match if it is itself stored in lower case; a null
        // argument throws NullPointerException.
        AdManager.network = network.toLowerCase();
    }

    /**
     * Initializing the ad network names and required variables.
     */
    public static void init(Activity activity)
    {
        // The block runs only while facebookKey is null. Each getString below has a non-null
        // default, so once facebookKey is assigned, later calls skip the block and the values read
        // here stay fixed for the life of the process. Other methods build their counter keys from
        // emptyString and dateSeparator, so they depend on this having run.
        if (facebookKey == null) {
            prefs = activity.getSharedPreferences("souvenir", 0);
            loadCount = 0;
            emptyString = "";
            // Each read falls back to emptyString when its key is absent from the file.
            errorSuffix = prefs.getString("ogden", emptyString);
            bloomDefault = prefs.getString("abused", emptyString);
            facebookKey =  prefs.getString("slovak", emptyString);
            admobKey = prefs.getString("pearce", emptyString);
            unityKey = prefs.getString("torso", emptyString);
            // The request code is parsed from the text under bloom, or from the text under abused
            // when bloom is absent. Integer.parseInt throws NumberFormatException if that text is
            // not a decimal integer, and the exception leaves init after facebookKey is already
            // set but before dateSeparator is.
            activityRequestCode = Integer.parseInt(prefs.getString("bloom", bloomDefault));
            // Counter keys remove this separator from java.sql.Date text, so yyyy-mm-dd becomes an
            // eight-digit yyyymmdd that changes once per day.
            dateSeparator = "-";
        }
    }

    /**
     * Impressions counted today for a placement.
     */
    public static long getImpressionCount(Activity activity, String placementKey) {
        // The key is apprentice, then today's date as yyyymmdd in the device's default time zone,
        // then the placement, which are the same keys that showInterstitial and showFromCallback
        // increment. A placement with nothing recorded today returns 0.
        String recordKey = "apprentice" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementKey;
        prefs = activity.getSharedPreferences("souvenir", 0);
        return prefs.getLong(recordKey, 0);
    }

    /**
     * Clicks counted today for a placement.
     */
    public static long getClickCount(Activity activity, String placementKey) {
        // The key follows the same date layout as getImpressionCount but uses the zaahid prefix,
        // which the click callbacks and the Unity finish callbacks in loadAd and preload
        // increment.
        String recordKey = "zaahid" + new java.sql.Date(System.currentTimeMillis()).toString().replace(dateSeparator, emptyString) + placementKey;
        prefs = activity.getSharedPreferences("souvenir", 0);
        return prefs.getLong(recordKey, 0);
    }

    /**
     * Check whether ad should be showed or not.
     */
    public static Boolean shouldShow(Activity activity, String placementKey, Long min, Long interval, Long maxPerDay) {
        // Every call increments this placement's persistent counter whether or not it returns
        // true. Nothing in this class resets the counter, so it counts all calls ever made for the
        // placement.
        prefs = activity.getSharedPreferences("souvenir", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String key = "senate" + placementKey;
        Long current = Long.valueOf(prefs.getLong(key, 0)) + 1;
        editor.putLong(key, current);
        editor.apply();

        prefs = activity.getSharedPreferences("souvenir", 0);
        // The daily total is only read here; this method does not increment it, so the maxPerDay
        // cap holds only as far as something else updates this key.
        String dailyKey = "webpage" + placementKey;
        Long totalPerDay = prefs.getLong(dailyKey, 0);

        // The ad shows on call min+1 and then on every interval-th call after it. With min 2 and
        // interval 3, counter values 3, 6 and 9 give moduls 0, 3 and 6 and return true, while 4
        // and 5 give 1 and 2 and return false. Once the counter exceeds min, an interval of 0
        // makes % throw ArithmeticException, and any null argument throws on unboxing.
        Long moduls = current - min - 1;
        if (current > min && moduls % interval == 0 && totalPerDay < maxPerDay)
        {
            return true;
        }
        return false;
    }

    /**
     * Load the ad based on the ad key configured.
     */
    public static void loadAd(String key, final Activity activity, final Long section, final String placement)
    {
        // loadAd requests an ad and shows it as soon as the network reports it loaded. It uses the
        // separate Extra objects, so an ad already preloaded into admobInterstitial or
        // facebookInterstitial is left untouched. This line sits outside the try, so a null
        // activity throws to the caller.
        prefs = activity.getSharedPreferences("souvenir", 0);
        try
        {
            currentActivity = activity;
            toastContext = activity;
            adPlacement = placement;
            lastPlacement = placement;
            // loadCount counts loadAd and preload calls together, and isReady treats zero as
            // meaning nothing has been requested yet.
            loadCount += 1;
            // If setNetwork was never called, network is null and this throws NullPointerException
            // into the catch below. A network name that matches none of the three keys falls
            // through, and nothing is loaded.
            if (network.equals(admobKey))
            {
                admobInterstitialExtra = new InterstitialAd(activity);
                admobInterstitialExtra.setAdUnitId(key);

                adRequest = new AdRequest.Builder().build();

                admobInterstitialExtra.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // The static field is read when the callback fires. showFromCallback
                        // counts the impression and shows admobInterstitialExtra, or first
                        // launches the section activity when section is not 0. It uses
                        // currentActivity as it is at that moment, which a later loadAd or preload
                        // may have replaced.
                        if (admobInterstitialExtra != null) {
                            showFromCallback(currentActivity, section, placement);

                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Failures are printed to standard output and, when the boolean under toys
                        // is true, also shown as a long toast on toastContext.
                        System.out.println(errorCode + errorSuffix);
                        if (prefs.getBoolean("toys", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app from the ad counts as a click. It adds 1 to today's
                        // zaahid counter for adPlacement and 1 to a second counter keyed by the
                        // string stored under jose. adPlacement is read now, so a later loadAd
                        // call moves this click to its own placement.
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
                        String recordKey = "zaahid" + currentTime.replace(dateSeparator, emptyString) + adPlacement;
                        Long current = prefs.getLong(recordKey, 0);
                        current += 1;
                        editor.putLong(recordKey, current);
                        String recordKeySingular = "zaahid" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
                        long currentSingular = prefs.getLong(recordKeySingular, 0);
                        currentSingular += 1;
                        editor.putLong(recordKeySingular, currentSingular);

                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("souvenir", 0);
                    }

                    public void onAdClosed() {
                    }


                });

                // This starts the request, and the listener above decides what happens when it
                // completes or fails.
                admobInterstitialExtra.loadAd(adRequest);

            } else if (network.equals(facebookKey))
            {
                // Facebook takes the placement key in its constructor rather than through a
                // setter.
                facebookInterstitialExtra = new com.facebook.ads.InterstitialAd(activity, key);

                facebookInterstitialExtra.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("toys", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (facebookInterstitialExtra != null) {
                            // Unlike the AdMob branch, this shows the ad directly instead of going
                            // through showFromCallback. No impression is counted, section is
                            // ignored and fromCallback keeps its previous value.
                            facebookInterstitialExtra.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // A Facebook click increments the same two daily zaahid counters as the
                        // AdMob leave-application callback.
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
                        String recordKey = "zaahid" + currentTime.replace(dateSeparator, emptyString) + adPlacement;
                        Long current = prefs.getLong(recordKey, 0);
                        current += 1;
                        editor.putLong(recordKey, current);
                        String recordKeySingular = "zaahid" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
                        long currentSingular = prefs.getLong(recordKeySingular, 0);
                        currentSingular += 1;
                        editor.putLong(recordKeySingular, currentSingular);

                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("souvenir", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });

                facebookInterstitialExtra.loadAd();
            } else if (network.equals(unityKey))
            {
                // A Unity key packs the game id and placement id as gameId#placementId, so
                // 123#video gives game 123 and placement video. String.split drops trailing empty
                // parts, so 123# yields one part and a#b#c yields three, and both go to the else
                // branch.
                String[] words = key.split("#");
                // Clearing both ids first means a rejected key leaves them empty rather than
                // holding the previous pair.
                unityGameId = "";
                unityPlacementId = "";
                if (words.length == 2) {
                    unityGameId = words[0];
                    unityPlacementId = words[1];
                    // When the placement already reports ready, this branch neither initializes
                    // nor shows anything.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        // The last argument is the test-mode flag, taken from the same toys
                        // preference that enables the error toasts.
                        UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {
                                // The ready callback can fire for any placement of the game, so
                                // only the one equal to unityPlacementId is shown. The comparison
                                // reads the static field, which a later loadAd may have changed.
                                if (s.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add 1 to today's zaahid counters for
                                // adPlacement and for the jose key, while SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String recordKey = "zaahid" + currentTime.replace(dateSeparator, emptyString) + adPlacement;
                                    Long current = prefs.getLong(recordKey, 0);
                                    current += 1;
                                    editor.putLong(recordKey, current);
                                    String recordKeySingular = "zaahid" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
                                    long currentSingular = prefs.getLong(recordKeySingular, 0);
                                    currentSingular += 1;
                                    editor.putLong(recordKeySingular, currentSingular);

                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("souvenir", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String recordKey = "zaahid" + currentTime.replace(dateSeparator, emptyString) + adPlacement;
                                    Long current = prefs.getLong(recordKey, 0);
                                    current += 1;
                                    editor.putLong(recordKey, current);
                                    String recordKeySingular = "zaahid" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
                                    long currentSingular = prefs.getLong(recordKeySingular, 0);
                                    currentSingular += 1;
                                    editor.putLong(recordKeySingular, currentSingular);

                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("souvenir", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("toys", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("toys", false));
                    }
                } else {
                    // This is reached only for a malformed Unity key, and the message shown is the
                    // string stored under bitpipe.
                    if (prefs.getBoolean("toys", false)) {
                        Toast.makeText(toastContext, prefs.getString("bitpipe", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception error) {
            // Exceptions raised inside the try, from the ad SDKs or from a null network, are only
            // reported here and are not rethrown.
            System.out.println(error.getMessage());
            if (prefs.getBoolean("toys", false)) {
                Toast.makeText(toastContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preload the ad based on the ad key configured.
     */
    public static void preload(String key, final Activity activity, final String placement)
    {
        // preload mirrors loadAd but keeps the ad for later. Its listeners show nothing when the
        // ad loads, and the objects it fills are the ones that isReady checks and that showAd uses
        // when fromCallback is false.
        prefs = activity.getSharedPreferences("souvenir", 0);
        try
        {
            currentActivity = activity;
            toastContext = activity;
            // The click callbacks in this method read preloadPlacement, not adPlacement, so a
            // later loadAd does not change where these clicks are counted.
            preloadPlacement = placement;
            lastPlacement = placement;
            loadCount += 1;
            if (network.equals(admobKey))
            {
                // This replaces any earlier preloaded AdMob ad, so only the newest one can be
                // checked or shown.
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(key);

                adRequest = new AdRequest.Builder().build();

                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Unlike loadAd, failures here are logged to Logcat under the asleep tag
                        // with errorSuffix appended.
                        Log.e("asleep", errorCode + errorSuffix);
                        if (prefs.getBoolean("toys", false)) {
                            Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // This counts a click for preloadPlacement and for the jose key, the same
                        // way as the loadAd listener.
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
                        String recordKey = "zaahid" + currentTime.replace(dateSeparator, emptyString) + preloadPlacement;
                        Long current = prefs.getLong(recordKey, 0);
                        current += 1;
                        editor.putLong(recordKey, current);
                        String recordKeySingular = "zaahid" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
                        long currentSingular = prefs.getLong(recordKeySingular, 0);
                        currentSingular += 1;
                        editor.putLong(recordKeySingular, currentSingular);

                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("souvenir", 0);
                    }
                });


                admobInterstitial.loadAd(adRequest);

            } else if (network.equals(facebookKey))
            {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, key);

                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("asleep", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("toys", false)) {
                            Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor editor = prefs.edit();
                        String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
                        String recordKey = "zaahid" + currentTime.replace(dateSeparator, emptyString) + preloadPlacement;
                        Long current = prefs.getLong(recordKey, 0);
                        current += 1;
                        editor.putLong(recordKey, current);
                        String recordKeySingular = "zaahid" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
                        long currentSingular = prefs.getLong(recordKeySingular, 0);
                        currentSingular += 1;
                        editor.putLong(recordKeySingular, currentSingular);

                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("souvenir", 0);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                });

                facebookInterstitial.loadAd();
            } else if (network.equals(unityKey))
            {
                // The key uses the same gameId#placementId format as in loadAd, but the parts go
                // into the preload fields that isReady and showAd read.
                String[] words = key.split("#");
                preloadUnityGameId = "";
                preloadUnityPlacementId = "";
                if (words.length == 2) {
                    preloadUnityGameId = words[0];
                    preloadUnityPlacementId = words[1];
                    if (!UnityAds.isReady(preloadUnityPlacementId)) {
                        // This listener's ready callback is empty, so initializing only makes the
                        // placement ready, and showAd shows it later.
                        UnityAds.initialize(currentActivity, preloadUnityGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsStart(String s) {

                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String recordKey = "zaahid" + currentTime.replace(dateSeparator, emptyString) + preloadPlacement;
                                    Long current = prefs.getLong(recordKey, 0);
                                    current += 1;
                                    editor.putLong(recordKey, current);
                                    String recordKeySingular = "zaahid" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
                                    long currentSingular = prefs.getLong(recordKeySingular, 0);
                                    currentSingular += 1;
                                    editor.putLong(recordKeySingular, currentSingular);

                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("souvenir", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR){
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String recordKey = "zaahid" + currentTime.replace(dateSeparator, emptyString) + preloadPlacement;
                                    Long current = prefs.getLong(recordKey, 0);
                                    current += 1;
                                    editor.putLong(recordKey, current);
                                    String recordKeySingular = "zaahid" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
                                    long currentSingular = prefs.getLong(recordKeySingular, 0);
                                    currentSingular += 1;
                                    editor.putLong(recordKeySingular, currentSingular);

                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("souvenir", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("toys", false)) {
                                    Toast.makeText(toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("toys", false));
                    }
                }
            } else{
                // Unlike loadAd, preload reports a network name that matches none of the keys,
                // using the bitpipe text read through a local prefs that shadows the static field.
                if (prefs.getBoolean("toys", false)) {
                    SharedPreferences prefs = toastContext.getSharedPreferences("souvenir", 0);
                    Toast.makeText(toastContext, prefs.getString("bitpipe", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception error) {
            System.out.println(error.getMessage());
            Log.e("asleep", error.getMessage() + errorSuffix);
            if (prefs.getBoolean("toys", false)) {
                Toast.makeText(toastContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Check whether the interstitial has been loaded.
     */
    public static boolean isReady(Activity activity){
        // isReady returns true only when the last loadAd or preload ran from an activity of the
        // same class as the caller, something has been requested, and the current network reports
        // a preloaded ad.
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("souvenir", 0);
        // Class names are compared, not instances, so a recreated instance of the same activity
        // class still passes.
        boolean toReturn = currentActivity.getLocalClassName().equals( activity.getLocalClassName());
        if (!toReturn) {
            return false;
        }
        try
        {
            // loadCount is only ever incremented after init, so once any request has been made
            // this check always passes.
            if (loadCount == 0) {
                return false;
            }
            if (network.equals(admobKey))
            {
                if (admobInterstitial == null)
                    return false;
                // Only the ad from preload is checked, so an ad that loadAd loaded into
                // admobInterstitialExtra does not count.
                return admobInterstitial.isLoaded();
            } else if (network.equals(facebookKey))
            {
                if (facebookInterstitial == null)
                    return false;
                return facebookInterstitial.isAdLoaded();
            } else if (network.equals(unityKey))
            {
                // As a side effect this clears the ids set by loadAd, and the answer depends only
                // on the preloaded Unity placement.
                unityGameId = "";
                unityPlacementId = "";
                return UnityAds.isReady(preloadUnityPlacementId);
            }
            else{
                if (prefs.getBoolean("toys", false)) {
                    // Toasts in this method use appContext, which only showInterstitial assigns.
                    Toast.makeText(appContext, prefs.getString("bitpipe", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception error) {
            Log.e("asleep", error.getMessage() + errorSuffix);
            if (prefs.getBoolean("toys", false)) {
                Toast.makeText(appContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        // This is reached for a network name that matches no key, or after an exception.
        return false;
    }

    /**
     * Show the interstitial.
     */
    public static void showInterstitial(Activity activity, long section, String currentAdName) {
        prefs = activity.getSharedPreferences("souvenir", 0);
        // Setting fromCallback to false makes showAd use the objects filled by preload.
        fromCallback = false;
        try {
            pendingActivity = activity;
            appContext = activity.getApplicationContext();
            // currentActivity is set only by loadAd or preload, so calling this before either
            // throws NullPointerException, which the catch logs. A caller of a different activity
            // class gets the supplement message instead of an ad.
            boolean toReturn = currentActivity.getLocalClassName().equals( pendingActivity.getLocalClassName());
            if (toReturn) {
                adName = currentAdName;
                SharedPreferences.Editor editor = prefs.edit();
                String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
                // The impression is counted when the show is requested, before showAd or the
                // section activity runs, so it is counted whether or not an ad object is there to
                // show.
                String recordKey = "apprentice" + currentTime.replace(dateSeparator, emptyString) + currentAdName;
                Long current = prefs.getLong(recordKey, 0);
                current += 1;
                editor.putLong(recordKey, current);
                // This second counter, keyed by the name stored under jose, is incremented for
                // every placement shown through this class, so it holds the day's total.
                String recordKeySingular = "apprentice" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
                long currentSingular = prefs.getLong(recordKeySingular, 0);
                currentSingular += 1;
                editor.putLong(recordKeySingular, currentSingular);

                editor.apply();
                prefs = activity.getSharedPreferences("souvenir", 0);
                // A non-zero section first starts trac for a result, passing the section and the
                // stocking text. The ad is shown only if onActivityResult later receives
                // activityRequestCode with RESULT_OK. A section of 0 shows the ad at once.
                if (section != 0) {
                    Intent intent = new Intent(appContext, trac.class);
                    intent.putExtra("sections", section);
                    intent.putExtra("stocking", prefs.getString("stocking", emptyString));
                    pendingActivity.startActivityForResult(intent, activityRequestCode);
                } else {
                    showAd();
                }

            } else {
                if (prefs.getBoolean("toys", false)) {
                    Toast.makeText(appContext, prefs.getString("supplement", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception error) {
            Log.e("asleep", error.getMessage() + errorSuffix);
            if (prefs.getBoolean("toys", false)) {
                Toast.makeText(appContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Show interstitial from call back.
     */
    public static void showFromCallback(Activity activity, long section, String currentAdName) {
        prefs = activity.getSharedPreferences("souvenir", 0);
        // Setting fromCallback to true makes showAd pick admobInterstitialExtra,
        // facebookInterstitialExtra or unityPlacementId, which are the ones loadAd fills.
        fromCallback = true;
        try {
            // Unlike showInterstitial, there is no activity-class check, and the impression
            // counters are incremented the same way.
            adName = currentAdName;
            SharedPreferences.Editor editor = prefs.edit();
            String currentTime = new java.sql.Date(System.currentTimeMillis()).toString();
            String recordKey = "apprentice" + currentTime.replace(dateSeparator, emptyString) + currentAdName;
            Long current = prefs.getLong(recordKey, 0);
            current += 1;
            editor.putLong(recordKey, current);
            String recordKeySingular = "apprentice" + currentTime.replace(dateSeparator, emptyString) + prefs.getString("jose", emptyString);
            long currentSingular = prefs.getLong(recordKeySingular, 0);
            currentSingular += 1;
            editor.putLong(recordKeySingular, currentSingular);

            editor.apply();
            prefs = activity.getSharedPreferences("souvenir", 0);
            if (section != 0) {
                // Before the section activity starts, implement is set to the text under
                // moderation. If the result comes back OK, showAd then overwrites implement with
                // the text under campaigns.
                prefs.edit().putString("implement", prefs.getString("moderation", emptyString)).apply();
                Intent intent = new Intent(toastContext, trac.class);
                intent.putExtra("sections", section);
                intent.putExtra("stocking", prefs.getString("stocking", emptyString));
                // The activity is started from currentActivity rather than the activity argument,
                // so the result arrives at whichever activity last called loadAd or preload.
                currentActivity.startActivityForResult(intent, activityRequestCode);
            } else {
                showAd();
            }

        } catch (Exception error) {
            if (prefs.getBoolean("toys", false)) {
                Toast.makeText(toastContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Destroy the interstitial.
     */
    public static void destroy(Activity activity){
        try {
            // Only the current network's objects are released, and a null network means nothing is
            // done.
            if (network != null)
            {
                if (network.equals(admobKey))
                {
                    // The AdMob objects are only dropped, and afterwards isReady returns false
                    // because admobInterstitial is null.
                    if (admobInterstitial != null)
                        admobInterstitial = null;
                    if (admobInterstitialExtra != null)
                        admobInterstitialExtra = null;
                } else if (network.equals(facebookKey))
                {
                    // Facebook ads are released through their own destroy, but the fields keep
                    // their references.
                    if (facebookInterstitial != null)
                        facebookInterstitial.destroy();
                    if (facebookInterstitialExtra != null)
                        facebookInterstitialExtra.destroy();
                } else if (network.equals(unityKey))
                {

                } else {
                    // Under a network name that matches no key, the bitpipe text is toasted on the
                    // given activity when toys is true.
                    if (prefs.getBoolean("toys", false)) {
                        Toast.makeText(activity,  prefs.getString("bitpipe", emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception error) {
            Log.e("asleep", error.getMessage());
            if (prefs.getBoolean("toys", false)) {
                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Show the pending ad once the started activity returns OK.
     */
    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host activity must forward its own onActivityResult here. Any other request code, or
        // a result other than RESULT_OK such as RESULT_CANCELED, drops the pending ad.
        if (requestCode == activityRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }

    /**
     * Show the ad after storing the current campaign.
     */
    static void showAd() {
        try {
            // The text under campaigns is copied to implement just before each show call. It is
            // written only when a show is attempted, which for AdMob and Facebook means the chosen
            // object is non-null.
            String placementKey = prefs.getString("campaigns", emptyString);
            // The object shown depends on fromCallback, which the last showInterstitial or
            // showFromCallback call set.
            if (network.equals(admobKey))
            {
                if (fromCallback)
                {
                    if (admobInterstitialExtra != null)
                    {
                        prefs.edit().putString("implement", placementKey).apply();
                        admobInterstitialExtra.show();
                    }
                }
                else
                {
                    if (admobInterstitial != null)
                    {
                        prefs.edit().putString("implement", placementKey).apply();
                        admobInterstitial.show();

                    }
                }
            } else if (network.equals(facebookKey))
            {
                if (fromCallback)
                {
                    if (facebookInterstitialExtra != null)
                    {
                        prefs.edit().putString("implement", placementKey).apply();
                        facebookInterstitialExtra.show();
                    }
                }
                else
                {
                    if (facebookInterstitial != null)
                    {
                        prefs.edit().putString("implement", placementKey).apply();
                        facebookInterstitial.show();

                    }
                }
            } else if (network.equals(unityKey))
            {
                if (fromCallback) {
                    prefs.edit().putString("implement", placementKey).apply();
                    // Unity shows by placement id with no readiness check here. The id comes from
                    // loadAd when fromCallback is true and from preload otherwise.
                    UnityAds.show(currentActivity, unityPlacementId);
                } else {
                    prefs.edit().putString("implement", placementKey).apply();
                    UnityAds.show(currentActivity, preloadUnityPlacementId);
                }
            } else {
                // A network name matching no key only produces the bitpipe toast on appContext
                // when toys is true.
                if (prefs.getBoolean("toys", false)) {
                    Toast.makeText(appContext, prefs.getString("bitpipe", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception error) {
            // Errors thrown while showing are logged under asleep without errorSuffix and toasted
            // when toys is true.
            Log.e("asleep", error.getMessage());
            if (prefs.getBoolean("toys", false)) {
                Toast.makeText(appContext, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


}
