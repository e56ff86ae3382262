/*
 * Builds the trac activity directly from an intent that holds a duration in milliseconds under
 * "sections" and a message under "stocking". The test checks the layout of the message and that
 * the activity finishes with RESULT_OK once that time has passed. launch() runs first only so that
 * the preferences hold the settings used as expected values.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import static com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper.App.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountdownTest {
    @Test
    public void showsTheMessageThenReturnsOkWithTheKey() {
        launch();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), trac.class)
                .putExtra("sections", 1500L).putExtra("stocking", setting("newcastle"));
        trac screen = Robolectric.buildActivity(trac.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The message is the first child of the content view's root layout; it is white and
        // centred in a RelativeLayout.
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(setting("newcastle"), message.getText().toString());
        assertEquals(Color.WHITE, message.getCurrentTextColor());
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) message.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));

        // Given 1500 ms, the screen is still open after 1000 ms of main-looper time and finishing
        // after 500 ms more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result intent carries an extra whose key is the "support" setting.
        assertTrue(shadowOf(screen).getResultIntent().hasExtra(setting("support")));
    }
}
