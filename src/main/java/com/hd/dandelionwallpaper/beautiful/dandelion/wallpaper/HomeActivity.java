/*
 * Shows an eight-tile screen whose labels and tile targets are all read from the "souvenir"
 * preferences. Each tile passes its own stored id to openDeepLink. openDeepLink launches the
 * matching activity of targetPackage, or falls back to a store URL. On creation it copies the
 * "byrne" value into "implement", the key SplashActivity.onResume reads to decide whether to stay
 * open. It then runs the same five ad checks as SplashActivity on the sectionDFirst rule, using
 * statusKey as the placement name.
 */
package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * Screen of eight tiles. All labels, link ids and URLs come from the "souvenir" preferences. On
 * creation it may call AdManager, depending on the sectionDFirst limits.
 */
public class HomeActivity extends Activity {
	SharedPreferences prefs;
	String implementValue;
	/**
	 * Placement name passed to every AdManager count, window and load call in this screen.
	 */
	String statusKey;
	/**
	 * Prefix joined with an app id to form the URI that openDeepLink tries first.
	 */
	String deepLinkPrefix;
	String emptyString;
	/**
	 * Prefix for the fallback URI in openDeepLink and for the shared text.
	 */
	String storeUrl;
	String shareType;
	String anymoreValue;
	String storeId;
	/**
	 * Only an activity from this package is launched directly by openDeepLink.
	 */
	String targetPackage;
	SharedPreferences.Editor editor;
	String filePrefix;

	/**
	 * Finishes the screen, the same as the highlights button.
	 */
	public void exits(View view) {
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.waive);

		Button buttonhome = (Button) findViewById(R.id.highlights);
		buttonhome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeActivity.this.finish();
			}
		});

		prefs = HomeActivity.this.getSharedPreferences(
				"souvenir", Context.MODE_PRIVATE);
		emptyString = "";

		implementValue = prefs.getString("byrne", emptyString);
		statusKey = prefs.getString("creepy", emptyString);
		deepLinkPrefix = prefs.getString("ramana", emptyString);
		storeUrl = prefs.getString("knows", emptyString);
		filePrefix = prefs.getString("indulgence", emptyString);
		storeId = prefs.getString("extinction", emptyString);
		targetPackage = prefs.getString("popcorn", emptyString);
		shareType = prefs.getString("offenses", emptyString);
		anymoreValue = prefs.getString("anymore", emptyString);
		// Writes the "byrne" value under "implement". SplashActivity.onResume compares "implement"
		// against its stored values when the user returns, so this write decides what that screen
		// does.
		this.getSharedPreferences(
				"souvenir", Activity.MODE_PRIVATE).edit().putString("implement", implementValue).apply();

		((TextView) findViewById(R.id.utensils)).setText(prefs.getString(
				"args", emptyString));
		((TextView) findViewById(R.id.correct)).setText(prefs.getString(
				"dong", emptyString));
		// Each of the eight tiles follows the same pattern: a title from its own key, a subtitle
		// from "gastric", and an image whose click opens its own stored id.
		ImageView more1 = (ImageView) findViewById(R.id.voices);
		((TextView) findViewById(R.id.classrooms)).setText(prefs.getString(
				"gastric", emptyString));
		more1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeActivity.this.openDeepLink(HomeActivity.this, prefs.getString("somalia", emptyString));
			}
		});
		((TextView) findViewById(R.id.landscape)).setText(prefs.getString(
				"syrian", emptyString));
		ImageView more2 = (ImageView) findViewById(R.id.campaign);
		((TextView) findViewById(R.id.maximize)).setText(prefs.getString(
				"gastric", emptyString));
		more2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeActivity.this.openDeepLink(HomeActivity.this, prefs.getString("readme", emptyString));
			}
		});
		((TextView) findViewById(R.id.puff)).setText(prefs.getString(
				"serena", emptyString));
		ImageView more3 = (ImageView) findViewById(R.id.gina);
		((TextView) findViewById(R.id.beatles)).setText(prefs.getString(
				"gastric", emptyString));
		more3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeActivity.this.openDeepLink(HomeActivity.this, prefs.getString("focusing", emptyString));
			}
		});
		((TextView) findViewById(R.id.park)).setText(prefs.getString(
				"radiohead", emptyString));
		ImageView more4 = (ImageView) findViewById(R.id.nodes);
		((TextView) findViewById(R.id.gonna)).setText(prefs.getString(
				"gastric", emptyString));
		more4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeActivity.this.openDeepLink(HomeActivity.this, prefs.getString("debra", emptyString));
			}
		});
		((TextView) findViewById(R.id.muhilan)).setText(prefs.getString(
				"orphan", emptyString));
		ImageView more5 = (ImageView) findViewById(R.id.moderately);
		((TextView) findViewById(R.id.tribune)).setText(prefs.getString(
				"gastric", emptyString));
		more5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeActivity.this.openDeepLink(HomeActivity.this, prefs.getString("brahmabrata", emptyString));
			}
		});
		((TextView) findViewById(R.id.scouts)).setText(prefs.getString(
				"many", emptyString));
		ImageView more6 = (ImageView) findViewById(R.id.shady);
		((TextView) findViewById(R.id.cool)).setText(prefs.getString(
				"gastric", emptyString));
		more6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeActivity.this.openDeepLink(HomeActivity.this, prefs.getString("retrieve", emptyString));
			}
		});
		((TextView) findViewById(R.id.recon)).setText(prefs.getString(
				"isolates", emptyString));
		ImageView more7 = (ImageView) findViewById(R.id.alagan);
		((TextView) findViewById(R.id.rishikesh)).setText(prefs.getString(
				"gastric", emptyString));
		more7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeActivity.this.openDeepLink(HomeActivity.this, prefs.getString("panduranga", emptyString));
			}
		});
		((TextView) findViewById(R.id.turns)).setText(prefs.getString(
				"generator", emptyString));
		ImageView more8 = (ImageView) findViewById(R.id.disclosed);
		((TextView) findViewById(R.id.allegiance)).setText(prefs.getString(
				"gastric", emptyString));
		more8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				HomeActivity.this.openDeepLink(HomeActivity.this, prefs.getString("dinners", emptyString));
			}
		});

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.mainLL);
		// Saturation 0 and value 0 give black, whatever the hue.
		int sucF = Color.HSVToColor(new float[]{240, 0f, 0f});
		rl.setBackgroundColor(sucF);

		RemoteConfig conf = new Gson().fromJson(prefs.getString("andorra", ""), RemoteConfig.class);
		// A missing "daman41" key leaves this field null. The empty string makes Config produce a
		// rule with zero limits.
		if(conf.sectionDFirst == null) {
			conf.sectionDFirst = "";
		}
		// Called before the impression and click checks, the same order SplashActivity uses.
		AdManager.init(this);
		Config config = new Config(conf.sectionDFirst);
		// action stays true only if the impression count is below impressionLimit, the click count is
		// below clickLimit, "musicals" is still 0, "carried" is true and shouldShow returns true. The
		// "action &&" guards skip later AdManager calls once a check has failed.
		boolean action = true;
		// With a zero limit, this check fails for any count of 0 or more, so an empty rule never
		// loads an ad.
		if (AdManager.getImpressionCount(this, statusKey) >= config.impressionLimit) {
			action = false;
		}
		if (action && AdManager.getClickCount(this, statusKey) >= config.clickLimit) {
			action = false;
		}

		// Once "musicals" is at least 1 (SplashActivity raises it after the rating deep link),
		// every ad check in the app fails.
		if (prefs.getLong("musicals", 0) >= 1) {
			action = false;
		}

		if (!prefs.getBoolean("carried", false)) {
			action = false;
		}
		if (action && !AdManager.shouldShow(this, statusKey, config.windowStart, config.windowLength, config.windowEnd)) {
			action = false;
		}
		if (action) {
			// setNetwork is called before loadAd, matching SplashActivity.
			AdManager.setNetwork(config.kind);
			AdManager.loadAd(config.url, this, config.amount, statusKey);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.truth, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_share) {
			// Shares storeUrl followed by this app's package name, with the MIME type stored under
			// "offenses".
			Intent share = new Intent();
			share.setAction(Intent.ACTION_SEND);
			share.putExtra(Intent.EXTRA_TEXT,
					storeUrl + getPackageName());
			share.setType(shareType);
			startActivity(share);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds deepLinkPrefix + appId and asks the package manager for activities that can view it.
	 * It launches only one that belongs to targetPackage, in a new task with CLEAR_TOP. When none
	 * matches, including when the list is empty, it opens storeUrl + appId as a plain VIEW intent
	 * and lets the system choose a handler.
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
				// Stops at the first matching activity, so at most one launch happens.
				break;
			}
		}
		if (!found)
		{
			Intent betternet = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl + appId));
			context.startActivity(betternet);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded to AdManager.onActivityResult.
		AdManager.onActivityResult(requestCode, resultCode, data);
	}
}
