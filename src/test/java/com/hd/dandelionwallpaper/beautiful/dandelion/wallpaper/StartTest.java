/*
 * Starts the launcher's activity and checks that the gallery has one thumbnail for each
 * R.array.grades entry and draws the last one from its named resource. It also checks the counters
 * and settings the first start stores, and prints a one-line summary of the gallery size and the
 * three button labels.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import static com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start: the launcher's activity, and what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void theLauncherShowsTheGallery() {
        pantyhose activity = launch().get();
        Gallery gallery = activity.findViewById(R.id.stacy);
        String[] thumbnails = activity.getResources().getStringArray(R.array.grades);
        System.out.println(activity.getClass().getSimpleName() + " shows a gallery of " + gallery.getCount()
                + " thumbnails, a preview and the buttons " + ((Button) activity.findViewById(R.id.hoods)).getText()
                + ", " + ((Button) activity.findViewById(R.id.target)).getText()
                + " and " + ((Button) activity.findViewById(R.id.pissed)).getText());

        assertEquals(thumbnails.length, gallery.getCount());
        // getView on the last index builds that thumbnail, and its bitmap must come from the
        // resource named at that index in the "maureen" type.
        ImageView last = (ImageView) gallery.getAdapter().getView(thumbnails.length - 1, null, gallery);
        assertEquals(activity.getResources().getIdentifier(thumbnails[thumbnails.length - 1], setting("maureen"), activity.getPackageName()),
                shadowOf(((BitmapDrawable) last.getDrawable()).getBitmap()).getCreatedFromResId());
        // One start counts 1 under "protective", copies "newcastle" into "stocking" and leaves
        // "implement" equal to "secrecy".
        assertEquals(1, prefs().getLong("protective", 0));
        assertEquals(setting("newcastle"), setting("stocking"));
        assertEquals(setting("secrecy"), setting("implement"));
        // The count under "webpage" plus the "akroor" placement must lie between 1 and "trustpass"
        // inclusive.
        long total = prefs().getLong("webpage" + setting("akroor"), 0);
        assertTrue(total >= 1 && total <= number("trustpass"));
    }
}
