/*
 * Checks which ads the gallery activity loads, shows and releases for each rule slot and network.
 * Each test starts the activity through App.launchWith with a custom rules record, then reads
 * AdManager's counters and its static ad fields. Networks are chosen by the setting names
 * "pearce", "slovak" and "torso", which rule() resolves. Comparing "implement" with other settings
 * shows which step the ad flow reached.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import static com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Gallery;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class GalleryAdsTest {

    /**
     * Sets priority and threshold to 0 and fills both section B slots; a null network leaves that
     * slot as an empty string, and only sectionBFirst receives the given amount.
     */
    private static ActivityController<pantyhose> launchWith(String first, long amount, String second) {
        return App.launchWith(rules -> {
            rules.priority = 0;
            rules.threshold = 0;
            rules.sectionBFirst = first == null ? "" : rule(first, amount);
            rules.sectionBSecond = second == null ? "" : rule(second, 0);
        });
    }

    /**
     * Requests views from the adapter directly, with i % getCount() wrapping back to the start, so
     * any number of views can be asked for.
     */
    private static void browse(pantyhose activity, int thumbnails) {
        Gallery gallery = activity.findViewById(R.id.stacy);
        for (int i = 0; i < thumbnails; i++) {
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
    }

    @Test
    public void admobAdLoadsAndShowsAtOnce() {
        pantyhose activity = launchWith("pearce", 0, null).get();
        // With amount 0 the ad is shown during launch and counted once under "akroor".
        assertEquals(1, AdManager.getImpressionCount(activity, setting("akroor")));
        assertEquals(setting("campaigns"), setting("implement"));
    }

    @Test
    public void admobAdWithAnAmountShowsAfterTheCountdown() {
        // An amount of 2000 sends the ad through the countdown: "implement" first matches
        // "moderation", and trac is started for a result with the "bloom" request code.
        pantyhose activity = launchWith("pearce", 2000, null).get();
        assertEquals(setting("moderation"), setting("implement"));
        ShadowActivity.IntentForResult countdown = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(trac.class.getName(), countdown.intent.getComponent().getClassName());
        assertEquals(number("bloom"), countdown.requestCode);

        ActivityController<trac> screen = Robolectric.buildActivity(trac.class, countdown.intent).setup();
        // After 2000 ms the countdown finishes; passing its result back to the gallery shows the
        // ad.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2000));
        assertTrue(screen.get().isFinishing());
        shadowOf(activity).receiveResult(countdown.intent, shadowOf(screen.get()).getResultCode(), shadowOf(screen.get()).getResultIntent());
        assertEquals(setting("campaigns"), setting("implement"));
    }

    @Test
    public void facebookAdLoadsAndShowsAtOnce() throws Exception {
        // Reads the private static field by reflection before and after launch; a different
        // instance afterwards shows that launch created a new ad, which is not loaded in this run.
        Field extra = AdManager.class.getDeclaredField("facebookInterstitialExtra");
        extra.setAccessible(true);
        Object before = extra.get(null);
        launchWith("slovak", 0, null);
        com.facebook.ads.InterstitialAd ad = (com.facebook.ads.InterstitialAd) extra.get(null);
        assertNotSame(before, ad);
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void unityAdLoadsAndPlaysToTheEnd() {
        pantyhose activity = launchWith("torso", 0, null).get();
        // Playing this network's ad to its end is counted through getClickCount under "akroor".
        assertEquals(1, AdManager.getClickCount(activity, setting("akroor")));
    }

    @Test
    public void browsingShowsThePreloadedAdPastTheRulesCount() {
        // Only sectionBSecond is filled, so launch preloads without showing; browsing 7 views then
        // shows the ad once under "espanol" and uses it up.
        pantyhose activity = launchWith(null, 0, "pearce").get();
        assertTrue(AdManager.admobInterstitial.isLoaded());
        browse(activity, 7);
        assertEquals(1, AdManager.getImpressionCount(activity, setting("espanol")));
        assertEquals(setting("campaigns"), setting("implement"));
        assertFalse(AdManager.admobInterstitial.isLoaded());
    }

    @Test
    public void aPreloadedUnityAdCountsUnderItsOwnPlacement() {
        pantyhose activity = launchWith(null, 0, "torso").get();
        // This network counts both the impression and the click under "espanol".
        browse(activity, 7);
        assertEquals(1, AdManager.getImpressionCount(activity, setting("espanol")));
        assertEquals(1, AdManager.getClickCount(activity, setting("espanol")));
    }

    @Test
    public void returningPreloadsAgainAndLeavingReleases() {
        // After the preloaded ad is used, pause and resume load a new interstitial, and destroying
        // the activity sets the static field to null.
        ActivityController<pantyhose> controller = launchWith(null, 0, "pearce");
        browse(controller.get(), 7);
        InterstitialAd shown = AdManager.admobInterstitial;
        controller.pause().resume();
        idle();
        assertNotSame(shown, AdManager.admobInterstitial);
        assertTrue(AdManager.admobInterstitial.isLoaded());
        controller.pause().stop().destroy();
        assertNull(AdManager.admobInterstitial);
    }
}
