/*
 * Checks HomeActivity: its four texts, tiles that open the store either in the store app or as a
 * web page, and closing through the home button and the last button. It also checks sharing the
 * store link from the menu and the ad shown when the screen is created. Each test launches the
 * gallery first so the preferences hold the settings used as expected values; HomeActivity is then
 * built on its own through open().
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import static com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * Builds HomeActivity with no intent and takes it through setup() to the resumed state.
     */
    private static HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void showsItsTextsAndATileOpensTheStoresWebPage() {
        launch();
        HomeActivity home = open();
        assertEquals(setting("args"), ((TextView) home.findViewById(R.id.utensils)).getText().toString());
        assertEquals(setting("dong"), ((TextView) home.findViewById(R.id.correct)).getText().toString());
        assertEquals(setting("generator"), ((TextView) home.findViewById(R.id.turns)).getText().toString());
        assertEquals(setting("gastric"), ((TextView) home.findViewById(R.id.allegiance)).getText().toString());
        home.findViewById(R.id.disclosed).performClick();
        // With no app registered for the store link, tile R.id.disclosed opens a web address made
        // of "knows" plus "dinners".
        assertEquals(setting("knows") + setting("dinners"), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void aTileOpensTheStoreAppWhenItIsInstalled() {
        launch();
        // Registers an activity in the package named by "popcorn" for ACTION_VIEW on "ramana" plus
        // "readme"; tile R.id.campaign must then target that package with the same data.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = setting("popcorn");
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(setting("ramana") + setting("readme"))), store);
        HomeActivity home = open();
        home.findViewById(R.id.campaign).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(setting("popcorn"), started.getComponent().getPackageName());
        assertEquals(setting("ramana") + setting("readme"), started.getDataString());
    }

    @Test
    public void homeAndExitCloseAndShareSendsTheStoreLink() {
        launch();
        HomeActivity home = open();
        home.findViewById(R.id.highlights).performClick();
        assertTrue(home.isFinishing());

        // A second HomeActivity is built because the first is already finishing.
        home = open();
        ViewGroup root = home.findViewById(R.id.mainLL);
        // The last child of R.id.mainLL closes the screen like the home button does.
        root.getChildAt(root.getChildCount() - 1).performClick();
        assertTrue(home.isFinishing());

        // The share item sends ACTION_SEND of the "offenses" type, with "knows" followed by the
        // app's own package name.
        assertTrue(shadowOf(home).clickMenuItem(R.id.action_share));
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(setting("offenses"), share.getType());
        assertEquals(setting("knows") + home.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void creationShowsTheMoreAppsAd() {
        // sectionDFirst holds a rule of amount 0, so creating HomeActivity counts one impression
        // under "creepy".
        launchWith(rules -> rules.sectionDFirst = rule("pearce", 0));
        HomeActivity home = open();
        assertEquals(1, AdManager.getImpressionCount(home, setting("creepy")));
    }
}
