/*
 * Shows a full-screen message taken from the launching intent's extras as white 20sp text centred
 * on a plain layout, and, when the extras give a positive timeout, finishes itself after that
 * delay with RESULT_OK. The result intent carries one extra whose key is read from the "souvenir"
 * preferences during onCreate. onCreate also copies one stored preference value under another key.
 * onDestroy cancels any running timer so the result is not set after teardown.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class trac extends Activity {
    /**
     * Zero when the intent has no extras; zero or less means no timer is started and the screen
     * stays until the user leaves it.
     */
    long timeoutMillis;
    String message;
    String resultKey;
    SharedPreferences preferences;
    Bundle intentExtras;
    CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        intentExtras = getIntent().getExtras();

        if (intentExtras == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            // getLong returns 0 when the key is absent, which also leaves the activity without a
            // timer.
            timeoutMillis = intentExtras.getLong("sections");
            message = intentExtras.getString("stocking");
        }
        preferences = getSharedPreferences("souvenir", Context.MODE_PRIVATE);
        // Captured once here, so a later change to this preference does not alter the key used in
        // the result.
        resultKey = preferences.getString("support", "");
        preferences.edit().putString("implement", preferences.getString("moderation", "")).apply();
        // Must run before setContentView, which Android otherwise rejects with an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout context = new RelativeLayout(this);
        TextView textView = new TextView(this);
        context.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        textView.setText(message);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        context.addView(textView, textViewLayoutParams);
        setContentView(context);
        // After the timeout, return RESULT_OK with the configured key and close
        if (timeoutMillis > 0) {
            // Interval equals the total time, so onFinish fires once after timeoutMillis, e.g.
            // 3000 closes the screen after about three seconds.
            timer = new CountDownTimer(timeoutMillis, timeoutMillis) {

                @Override
                public void onFinish() {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra(resultKey, "");
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                }
            }.start();
        }

    }

    @Override
    protected void onDestroy() {
        // Null when timeoutMillis was not positive.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
