/*
 * Runs the entry screen: two labelled buttons, an exit button and an optional rating prompt, with
 * all text read from the "souvenir" preferences. onCreate checks the sectionCFirst rule to load an
 * ad under dashboardKey. It then preloads the sectionCSecond rule under inevitableKey, which
 * NextClickListener later shows. The "implement" preference is shared state. Outgoing paths write
 * a value into it, and onResume keeps the screen only when the stored value matches one of several
 * expected values, resetting it to defaultImplement each time. The "musicals" counter, raised
 * after the rating deep link, turns off every ad check.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class SplashActivity extends Activity {

    private InterstitialAd interstitialAd;
    Button secondaryButton;
    Button primaryButton;
    SharedPreferences prefs;
    RemoteConfig config;
    /**
     * Value from "marty" that "implement" is reset to on create, on each later resume and on
     * destroy.
     */
    String defaultImplement;
    String dashboardKey;
    String campaignsValue;
    String joseKey;
    String kappaValue;
    String pulinValue;
    /**
     * Counters read once per onCreate. errorCount counts rating prompts shown, and musicalCount
     * counts rating deep links opened.
     */
    long sessionCount;
    long tapCount;
    long resignCount;
    long rawCount;
    long protectiveCount;
    long musicalCount;
    long errorCount;
    long resumeCount;
    String agreesValue;
    String pointeValue;
    String meatsValue;
    String nathanValue;
    String jaipalValue;
    String excerptValue;
    String kontaktValue;
    String brandedValue;
    String inevitableKey;
    String ogdenValue;
    String targetPackage;
    SharedPreferences.Editor editor;
    String deepLinkPrefix;
    String emptyString;
    String moderationValue;
    String filePrefix;
    String storeUrl;
    String storeId;
    /**
     * Flags added to the browser intent in PrimaryClickListener. If neither "osha" nor "advisory"
     * holds a decimal int, parseInt throws and onCreate fails.
     */
    int intentFlags;
    String oshaDefault;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation so that onResume skips the first resume, which follows onCreate
        // directly.
        resumeCount = 0;
        config = new RemoteConfig();
        
        prefs = getSharedPreferences("souvenir", Context.MODE_PRIVATE);

        defaultImplement  = prefs.getString("marty", "");
        dashboardKey            = prefs.getString("dashboard", "");
        inevitableKey       = prefs.getString("inevitable", "");
        moderationValue       = prefs.getString("moderation", "");
        campaignsValue      = prefs.getString("campaigns", "");
        meatsValue       = prefs.getString("meats", "");
        joseKey      = prefs.getString("jose", "");
        kappaValue      = prefs.getString("kappa", "");
        pulinValue      = prefs.getString("pulin", "");
        targetPackage       = prefs.getString("popcorn", "");
        ogdenValue      = prefs.getString("ogden", "");
        agreesValue      = prefs.getString("agrees", "");
        excerptValue      = prefs.getString("excerpt", "");
        jaipalValue      = prefs.getString("jaipal", "");
        kontaktValue      = prefs.getString("kontakt", "");
        pointeValue      = prefs.getString("pointe", "");
        brandedValue      = prefs.getString("branded", "");

        emptyString = "";
        deepLinkPrefix = prefs.getString("ramana", emptyString);
        storeUrl = prefs.getString("knows", emptyString);
        filePrefix = prefs.getString("indulgence", emptyString);
        storeId = prefs.getString("extinction", emptyString);
        oshaDefault = prefs.getString("advisory", "");
        nathanValue = prefs.getString("nathan", "");
        intentFlags = Integer.parseInt(prefs.getString("osha", oshaDefault));
        this.getSharedPreferences(
                "souvenir", Activity.MODE_PRIVATE).edit().putString("implement", defaultImplement).apply();

        RemoteConfig conf = new Gson().fromJson(prefs.getString("andorra", ""), RemoteConfig.class);
        sessionCount = prefs.getLong("devon", 0);
        tapCount = prefs.getLong("gives", 0);
        resignCount = prefs.getLong("resign", 0);
        rawCount = prefs.getLong("theatrical", 0);
        protectiveCount = prefs.getLong("protective", 0);
        musicalCount = prefs.getLong("musicals", 0);
        errorCount = prefs.getLong("errors", 0);

        setContentView(R.layout.kart);
        primaryButton = (Button) findViewById(R.id.covered);
        // The nested builders only turn a missing "custom" key into an empty label.
        primaryButton.setText(new StringBuilder().append(new StringBuilder().append("").append(prefs.getString("custom", emptyString)).toString()).toString());
        secondaryButton = (Button) findViewById(R.id.compassion);
        secondaryButton.setText(new StringBuilder().append(new StringBuilder().append("").append(prefs.getString("ekachandra", emptyString)).toString()).toString());
        primaryButton.setOnClickListener(new PrimaryClickListener(this));
        secondaryButton.setOnClickListener(new NextClickListener(this));

        Button exit = (Button) findViewById(R.id.better);
        RatingBar starsBar = (RatingBar) findViewById(R.id.haroon);
        // Hidden by default. It is shown only when the rating prompt branch below is taken.
        starsBar.setVisibility(View.GONE);
        exit.setOnClickListener(new FinishClickListener(this));

        // displayAd needs all five checks, the same ones HomeActivity uses. The nesting means
        // later AdManager calls run only if earlier checks pass.
        boolean displayAd = false;
        if(conf.sectionCFirst == null) {
            conf.sectionCFirst = "";
        }
        // Called before the impression and click checks, the same order HomeActivity uses.
        AdManager.init(this);
        Config config = new Config(conf.sectionCFirst);
        if(AdManager.getImpressionCount(this, dashboardKey) < config.impressionLimit) {
            if (AdManager.getClickCount(this, dashboardKey) < config.clickLimit) {
                if (prefs.getLong("musicals", 0) < 1) {
                    if (prefs.getBoolean("carried", false)) {
                        if (AdManager.shouldShow(this, dashboardKey, config.windowStart, config.windowLength, config.windowEnd)) {
                            displayAd = true;
                        }
                    }
                }
            }
        }

        boolean setRate = false;

        // The rating prompt is offered only when the joseKey impression count is 0, no ad is due on
        // this creation, "musicals" is 0 and fewer than five prompts have been shown.
        if(AdManager.getImpressionCount(this, joseKey) == 0 && !displayAd && !(musicalCount >= 1) && errorCount < 5) {
            RemoteConfig configRate;
            Config configRateValue;
            TextView promoTitle = (TextView) findViewById(R.id.motivate);
            promoTitle.setText(new StringBuilder().append("").append(prefs.getString("bump", emptyString)).toString());

            starsBar.setVisibility(View.VISIBLE);
            // Parsed again from the same "andorra" JSON. Only minCount, expectedValue and
            // sectionCSecond are used from it here.
            configRate = new Gson().fromJson(prefs.getString("andorra", ""), RemoteConfig.class);
            if(configRate.sectionCSecond == null) {
                configRate.sectionCSecond = "";
            }
            configRateValue = new Config(configRate.sectionCSecond);

            // The first branch needs more sessions plus taps than minCount and a matching expected
            // value. For example, 2 + 1 > 2 passes when minCount is 2. The fallback needs resign +
            // theatrical above 15 and session + tap above 1.
            if ((!prefs.getBoolean("carried", false) || AdManager.getImpressionCount(this, joseKey) == 0)
                    && sessionCount + tapCount > configRate.minCount && configRate.expectedValue.equals(nathanValue)) {
                setRate = true;
            } else if(resignCount + rawCount > 15 && sessionCount + tapCount > 1) {
                setRate = true;
            }
            if(setRate) {

                // In prompt mode the secondary button is hidden and the primary one is centred.
                // addRule with 0 removes the right alignment.
                secondaryButton = (Button) findViewById(R.id.compassion);
                secondaryButton.setVisibility(View.GONE);
                primaryButton = (Button) findViewById(R.id.covered);

                RelativeLayout.LayoutParams speakParams = (RelativeLayout.LayoutParams)primaryButton.getLayoutParams();
                speakParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                speakParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButton.setLayoutParams(speakParams);

                editor = prefs.edit();
                // Only the stored count is raised; errorCount keeps the value this create judged
                // by, so the click listeners follow the prompt that is shown.
                editor.putLong("errors", prefs.getLong("errors", 0) + 1);
                editor.apply();
                // Reloaded so later reads in this activity go through a freshly fetched
                // preferences object.
                prefs = this.getSharedPreferences(
                        "souvenir", Context.MODE_PRIVATE);
            }

        } else {
            // Without the rating prompt, the title comes from "lingesan" instead of "bump".
            TextView promoTitle = (TextView) findViewById(R.id.motivate);
            promoTitle.setText(new StringBuilder().append("").append(prefs.getString("lingesan", emptyString)).toString());
        }
        TextView wait = (TextView) findViewById(R.id.hopefully);
        wait.setText(new StringBuilder().append("").append(prefs.getString("officers", emptyString)).toString());

        TextView progress = (TextView) findViewById(R.id.duct);
        progress.setText(new StringBuilder().append("").append(prefs.getString("alan", emptyString)).toString());

        // The ad calls come after all texts are set, with setNetwork before loadAd.
        if(displayAd) {
            AdManager.setNetwork(config.kind);
            AdManager.loadAd(config.url, this, config.amount, dashboardKey);
        }

        if(conf.sectionCSecond == null) {
            conf.sectionCSecond = "";
        }
        // Rule for the ad that NextClickListener and onResume use under inevitableKey.
        Config config2 = new Config(conf.sectionCSecond);
        // This second rule checks impressions, clicks, musicals and carried, but not shouldShow, so no time
        // window applies.
        if ((AdManager.getImpressionCount(this, inevitableKey) < config2.impressionLimit) && (AdManager.getClickCount(this, inevitableKey) < config2.clickLimit)) {
            if (prefs.getLong("musicals", 0) < 1) {
                if (prefs.getBoolean("carried", false)) {
                    AdManager.setNetwork(config2.kind);
                    // Preloads only, so the ad waits for NextClickListener or onResume to use it.
                    AdManager.preload(config2.url, this, inevitableKey);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Restores "implement" so no value written by an outgoing path outlives this screen.
        this.getSharedPreferences(
                "souvenir", Activity.MODE_PRIVATE).edit().putString("implement", defaultImplement).apply();
        super.onDestroy();
    }

    /**
     * Closes the screen with no other effect.
     */
    class FinishClickListener implements View.OnClickListener {
        final SplashActivity activity;

        FinishClickListener(SplashActivity splashActivity) {
            activity = splashActivity;
        }

        public void onClick(View view) {
            activity.finish();
        }
    }


    /**
     * Uses the same five checks on sectionCSecond with inevitableKey. The activity stays open only
     * when showInterstitial is called. Every other path finishes it.
     */
    class NextClickListener implements View.OnClickListener {
        final SplashActivity activity;

        NextClickListener(SplashActivity splashActivity) {
            activity = splashActivity;
        }

        public void onClick(View view) {

            // The rule is re-read on each click, so a stored change to "andorra" applies without
            // recreating the screen.
            RemoteConfig conf = new Gson().fromJson(prefs.getString("andorra", ""), RemoteConfig.class);
            if(conf.sectionCSecond == null) {
                conf.sectionCSecond = "";
            }
            Config config = new Config(conf.sectionCSecond);

            boolean action = true;
            if (AdManager.getImpressionCount(activity, inevitableKey) >= config.impressionLimit) {
                action = false;
            }
            if (action && AdManager.getClickCount(activity, inevitableKey) >= config.clickLimit) {
                action = false;
            }

            if (prefs.getLong("musicals", 0) >= 1) {
                action = false;
            }

            if (!prefs.getBoolean("carried", false)) {
                action = false;
            }
            if (action && !AdManager.shouldShow(activity, inevitableKey, config.windowStart, config.windowLength, config.windowEnd)) {
                action = false;
            }
            if (action) {
                // Shows the ad only if one is ready. If the checks pass but no ad is loaded, the
                // screen simply closes.
                if(AdManager.isReady(activity)) {
                    AdManager.showInterstitial(activity, config.amount, inevitableKey);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }

        }
    }


    /**
     * Sends the user to one of three places. It opens the rating deep link while the prompt
     * conditions hold. Otherwise it opens a browser URL or HomeActivity, depending on the
     * category.
     */
    class PrimaryClickListener implements View.OnClickListener {
        /**
         * Parsed once, when onCreate builds this listener, so later changes to "andorra" are not
         * seen by this listener.
         */
        RemoteConfig configRate = new Gson().fromJson(prefs.getString("andorra", ""), RemoteConfig.class);
        final SplashActivity activity;
        PrimaryClickListener(SplashActivity splashActivity){
            activity = splashActivity;
        }

        public void onClick(View view) {

            // True only when the joseKey impression count is 0, musicalCount is 0 and errorCount
            // is below 5. These are the same conditions as the rating prompt, without the ad
            // check.
            if (!((AdManager.getImpressionCount(activity, joseKey) != 0) || (activity.musicalCount >= 1) || (activity.errorCount >= 5))) {
                try {
                    // Passes this app's own package name as the id, so the deep link targets this
                    // app's entry under deepLinkPrefix.
                    openDeepLink(activity, activity.getPackageName());

                    editor = activity.prefs.edit();
                    // Raising "musicals" to 1 or more makes every later ad check in both
                    // activities fail.
                    editor.putLong("musicals", 1 + activity.prefs.getLong("musicals", 0));
                    editor.apply();

                    prefs = SplashActivity.this.getSharedPreferences(
                            "souvenir", Context.MODE_PRIVATE);

                    // The in-memory count is kept in step with the stored one, so a second click
                    // takes the else branch.
                    activity.musicalCount = activity.musicalCount + 1;
                } catch (ActivityNotFoundException anfe) {
                    activity.finish();
                }
            } else {
                // Opens the browser when the category (lowercased) equals pulinValue. It also
                // opens it when the category equals kappaValue and session + tap is even; for
                // example, 3 + 1 = 4 passes.
                if(((activity.sessionCount + activity.tapCount) % 2 == 0 && configRate.category.toLowerCase().equals(kappaValue)) || (configRate.category.toLowerCase().equals(pulinValue))) {
                    // URL is filePrefix followed by the "natesh" value, with intentFlags added.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder().append(filePrefix).append(activity.prefs.getString("natesh", emptyString)).toString()));
                    browserIntent.addFlags(intentFlags);

                    try {
                        // Written before leaving. onResume keeps the screen on return only if this
                        // value equals moderationValue, campaignsValue (with a matching ad name)
                        // or defaultImplement.
                        SplashActivity.this.getSharedPreferences(
                                "souvenir", Activity.MODE_PRIVATE).edit().putString("implement", meatsValue).apply();
                        activity.startActivity(browserIntent);
                    } catch (ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                } else {
                    // HomeActivity writes its own "byrne" value into "implement", which onResume
                    // checks when the user comes back.
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                }
            }
        }

    }

    /**
     * Does nothing on the first resume after onCreate. On later resumes it checks "implement" to
     * decide whether to stay, reloads the inevitableKey ad if needed, and resets "implement" to
     * defaultImplement either way.
     */
    protected void onResume() {
        super.onResume();

        resumeCount = resumeCount + 1;

        boolean raterRes = false;
        if(resumeCount > 1) {
            if(resumeCount > 1) {
                // The moderationValue and defaultImplement matches always keep the screen.
                if(getSharedPreferences("souvenir", Activity.MODE_PRIVATE).getString("implement", "").equals(moderationValue)) {
                    raterRes = true;
                } else if(getSharedPreferences("souvenir", Activity.MODE_PRIVATE).getString("implement", "").equals(campaignsValue)) {
                    // In the "campaigns" case only an adName equal to dashboardKey keeps the
                    // screen. A match with inevitableKey leaves raterRes false.
                    if(AdManager.adName.equals(dashboardKey)) {
                        raterRes = true;
                    } else if(AdManager.adName.equals(inevitableKey)) {

                    }
                } else if(getSharedPreferences("souvenir", Activity.MODE_PRIVATE).getString("implement", "").equals(defaultImplement)) {
                    raterRes = true;
                }
            }

            if(raterRes) {
                // Same rule and checks as NextClickListener, except that the time window is not
                // checked.
                RemoteConfig conf = new Gson().fromJson(prefs.getString("andorra", ""), RemoteConfig.class);
                if(conf.sectionCSecond == null) {
                    conf.sectionCSecond = "";
                }
                Config config = new Config(conf.sectionCSecond);
                boolean action = true;
                if (AdManager.getImpressionCount(this, inevitableKey) >= config.impressionLimit) {
                    action = false;
                }
                if (action && AdManager.getClickCount(this, inevitableKey) >= config.clickLimit) {
                    action = false;
                }

                if (prefs.getLong("musicals", 0) >= 1) {
                    action = false;
                }

                if (!prefs.getBoolean("carried", false)) {
                    action = false;
                }
                // No shouldShow window is checked here. When isReady is true, the calls run only if
                // preloadPlacement differs from inevitableKey.
                if (action) {
                    if(AdManager.isReady(this)) {
                        // A ready ad under another placement is destroyed and replaced. One
                        // already under inevitableKey is kept.
                        if(!AdManager.preloadPlacement.equals(inevitableKey)) {
                            AdManager.destroy(this);
                            AdManager.setNetwork(config.kind);
                            AdManager.preload(config.url, this, inevitableKey);
                        }
                    } else {
                        AdManager.setNetwork(config.kind);
                        AdManager.preload(config.url, this, inevitableKey);
                    }
                }
            }

            // Both branches reset "implement". Only when no expected value matched does the screen
            // also close.
            if(raterRes == false) {
                getSharedPreferences("souvenir", Activity.MODE_PRIVATE).edit().putString("implement", defaultImplement).apply();
                finish();
            } else {
                getSharedPreferences("souvenir", Activity.MODE_PRIVATE).edit().putString("implement", defaultImplement).apply();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is forwarded to AdManager.onActivityResult.
        AdManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same lookup as HomeActivity.openDeepLink, using this activity's prefix, target package and
     * store URL. It launches the targetPackage activity if one resolves, otherwise it opens
     * storeUrl + appId.
     */
    public void openDeepLink(Context context, String appId)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLinkPrefix + appId));
        PackageManager pm = context.getPackageManager();

        List<ResolveInfo> appInfos = pm.queryIntentActivities(intent, 0);
        boolean found = false;
        for (ResolveInfo info : appInfos)
        {
            String packageName = info.activityInfo.applicationInfo.packageName;
            if(packageName.equals(targetPackage))
            {
                ComponentName androidComponentName = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(androidComponentName);
                context.startActivity(intent);
                found = true;
                break;
            }
        }
        if (!found)
        {
            Intent betternet = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl + appId));
            context.startActivity(betternet);
        }
    }
}
