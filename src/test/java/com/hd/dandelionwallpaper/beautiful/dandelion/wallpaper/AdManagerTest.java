/*
 * Checks AdManager's gating and counting and its handoff to the countdown screen. The tests work
 * through the shared preferences and the static ad fields that the app's activities fill in. Each
 * test first starts the gallery activity with App's helpers, so that the settings the assertions
 * read are stored.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import static com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Runs App.launchWith with a sectionBSecond rule of amount 0 for the network stored under
     * "pearce"; the tests below rely on this start leaving AdManager.admobInterstitial loaded.
     */
    private static pantyhose preloaded() {
        return launchWith(rules -> rules.sectionBSecond = rule("pearce", 0)).get();
    }

    @Test
    public void shouldShowWaitsForMinThenEveryIntervalUnderTheDailyLimit() {
        Activity activity = launch().get();
        boolean[] shown = new boolean[8];
        for (int i = 0; i < shown.length; i++) {
            // With the arguments 2, 3, 1, calls one and two return false, call three returns true,
            // and then every third call after it returns true.
            shown[i] = AdManager.shouldShow(activity, "placement", 2L, 3L, 1L);
        }
        assertArrayEquals(new boolean[]{false, false, true, false, false, true, false, false}, shown);
        // Storing 1 under "webpage" plus the placement is enough to make the next call return
        // false.
        prefs().edit().putLong("webpageplacement", 1).commit();
        assertFalse(AdManager.shouldShow(activity, "placement", 2L, 3L, 1L));
    }

    @Test
    public void countsAreKeptPerDay() {
        Activity activity = launch().get();
        // Counts stored under keys carrying 20000101 must not appear in today's reads, so both
        // getters return 0.
        prefs().edit().putLong("apprentice20000101placement", 3).putLong("zaahid20000101placement", 3).commit();
        assertEquals(0, AdManager.getImpressionCount(activity, "placement"));
        assertEquals(0, AdManager.getClickCount(activity, "placement"));
    }

    @Test
    public void showWithASectionWaitsForTheCountdownsOkResult() {
        pantyhose activity = preloaded();
        // Showing with an amount of 1000 starts trac first, and the ad waits for that screen's
        // result.
        AdManager.showInterstitial(activity, 1000, setting("espanol"));
        assertEquals(trac.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A request code one above "bloom" is ignored, and so is RESULT_CANCELED; only "bloom"
        // with RESULT_OK uses the loaded ad.
        AdManager.onActivityResult((int) number("bloom") + 1, Activity.RESULT_OK, null);
        AdManager.onActivityResult((int) number("bloom"), Activity.RESULT_CANCELED, null);
        assertTrue(AdManager.admobInterstitial.isLoaded());
        AdManager.onActivityResult((int) number("bloom"), Activity.RESULT_OK, null);
        assertFalse(AdManager.admobInterstitial.isLoaded());
        assertEquals(setting("campaigns"), setting("implement"));
    }

    @Test
    public void aReadyAdBelongsToTheScreenThatLoadedIt() {
        pantyhose activity = preloaded();
        // isReady answers for the activity that preloaded the ad, and a freshly built HomeActivity
        // gets false.
        assertTrue(AdManager.isReady(activity));
        assertFalse(AdManager.isReady(Robolectric.buildActivity(HomeActivity.class).setup().get()));
    }
}
