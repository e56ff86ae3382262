/*
 * Checks SplashActivity, the screen that setting a wallpaper opens. The tests cover its texts, the
 * rating prompt, what its two buttons do, and how it reacts to returning from its own ad or from
 * HomeActivity. Screens are reached through App.resultScreen, which clicks R.id.hoods on the
 * gallery and builds the activity it started. withAds() first publishes section C rules for the
 * network under "pearce". Impression counts, AdManager.preloadPlacement and the "implement"
 * setting show which ad step ran.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import static com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    /**
     * Reads the text of the TextView with the given id.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The result screen after a wallpaper is set, with the dashboard and next ads on AdMob. */
    private static ActivityController<SplashActivity> withAds(long dashboardAmount) {
        // Only sectionCFirst takes the given amount; sectionCSecond always gets 0.
        return resultScreen(launchWith(rules -> {
            rules.sectionCFirst = rule("pearce", dashboardAmount);
            rules.sectionCSecond = rule("pearce", 0);
        }).get());
    }

    @Test
    public void showsTheMessageTitlesAndLabelsAndExits() {
        // Without an ads record, the screen shows its default texts and R.id.haroon is visible,
        // and the back button R.id.better closes it.
        SplashActivity screen = resultScreen(launch().get()).get();
        assertEquals(setting("disclose"), text(screen, R.id.duct));
        assertEquals(setting("officers"), text(screen, R.id.hopefully));
        assertEquals(setting("bump"), text(screen, R.id.motivate));
        assertEquals(setting("custom"), text(screen, R.id.covered));
        assertEquals(setting("ekachandra"), text(screen, R.id.compassion));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.haroon).getVisibility());
        screen.findViewById(R.id.better).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void creationShowsTheDashboardAdAndPreloadsTheNext() {
        // With amount 0 the dashboard ad shows during creation and is counted under "dashboard".
        // R.id.motivate then reads "lingesan", and the next ad is preloaded under "inevitable" for
        // this screen.
        SplashActivity screen = withAds(0).get();
        assertEquals(1, AdManager.getImpressionCount(screen, setting("dashboard")));
        assertEquals(setting("lingesan"), text(screen, R.id.motivate));
        assertEquals(setting("inevitable"), AdManager.preloadPlacement);
        assertTrue(AdManager.isReady(screen));
    }

    @Test
    public void ratingPromptHidesTheSecondButtonAndCentresTheFirst() {
        pantyhose gallery = launch().get();
        // resultScreen clicks once more, so set-wallpaper runs "reluctant" + 1 times before the
        // prompt appears.
        for (int i = 0; i < number("reluctant"); i++) {
            gallery.findViewById(R.id.hoods).performClick();
        }
        SplashActivity screen = resultScreen(gallery).get();
        // The prompt hides the second button and moves the first from right-aligned to centred,
        // and "errors" is counted once.
        assertEquals(View.GONE, screen.findViewById(R.id.compassion).getVisibility());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screen.findViewById(R.id.covered).getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.CENTER_IN_PARENT));
        assertEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));
        assertEquals(1, prefs().getLong("errors", 0));
    }

    @Test
    public void firstButtonRatesWhileOfferedThenOpensMoreApps() {
        SplashActivity screen = resultScreen(launch().get()).get();
        // While the rating is offered, the first click opens "knows" plus the package and sets
        // "musicals" to 1; the next click opens HomeActivity.
        screen.findViewById(R.id.covered).performClick();
        assertEquals(setting("knows") + screen.getPackageName(), shadowOf(screen).getNextStartedActivity().getDataString());
        assertEquals(1, prefs().getLong("musicals", 0));
        screen.findViewById(R.id.covered).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstButtonOpensTheBrowserPageWhenTheCategoryMatches() {
        SplashActivity screen = resultScreen(launchWith(rules -> {
            // The category is the upper-cased "pulin" setting, so the match ignores case.
            rules.category = setting("pulin").toUpperCase();
            rules.sectionCFirst = rule("pearce", 0);
        }).get()).get();
        screen.findViewById(R.id.covered).performClick();
        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(setting("indulgence") + setting("natesh"), browser.getDataString());
        // Masking with "advisory" and comparing with it requires each of its flag bits to be set;
        // "implement" then matches "meats".
        assertEquals(number("advisory"), browser.getFlags() & number("advisory"));
        assertEquals(setting("meats"), setting("implement"));
    }

    @Test
    public void secondButtonShowsTheReadyAdThenCloses() {
        SplashActivity screen = withAds(0).get();
        // The first click shows the preloaded ad once under "inevitable" and keeps the screen
        // open; the second click closes it.
        screen.findViewById(R.id.compassion).performClick();
        assertEquals(1, AdManager.getImpressionCount(screen, setting("inevitable")));
        assertEquals(setting("campaigns"), setting("implement"));
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.compassion).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returnKeepsTheScreenAfterItsOwnAdAndClosesAfterMoreApps() {
        ActivityController<SplashActivity> controller = withAds(0);
        assertEquals(setting("campaigns"), setting("implement"));
        // Returning after the screen's own dashboard ad keeps it open and moves "implement" to
        // "marty".
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        assertEquals(setting("marty"), setting("implement"));

        controller.get().findViewById(R.id.covered).performClick();
        // next() builds the HomeActivity that the first button started, and returning from it
        // finishes the result screen.
        next(controller.get(), HomeActivity.class);
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        assertEquals(setting("marty"), setting("implement"));
    }

    @Test
    public void returnAfterTheNextAdClosesTheScreen() {
        ActivityController<SplashActivity> controller = withAds(0);
        // Once the next ad has been shown, pause and resume close the screen.
        controller.get().findViewById(R.id.compassion).performClick();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
