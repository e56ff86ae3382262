package com.hd.dandelionwallpaper.beautiful.dandelion.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Consumer;

/** Starts the app as a user does and reads what it stored. */
final class App {
    private App() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("souvenir", 0);
    }

    static String setting(String name) {
        return prefs().getString(name, null);
    }

    static long number(String name) {
        return Long.parseLong(setting(name));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's intent, started and resumed, with the main looper run. */
    static ActivityController<pantyhose> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<pantyhose> controller = Robolectric.buildActivity(pantyhose.class, intent).setup();
        idle();
        return controller;
    }

    /** A first start offline leaves the settings and the default rules in the preferences. */
    static RemoteConfig firstStart() {
        launch().pause().stop().destroy();
        return new Gson().fromJson(setting("andorra"), RemoteConfig.class);
    }

    /** Starts once offline, then online with a newer record: the default rules, changed as given. */
    static ActivityController<pantyhose> launchWith(Consumer<RemoteConfig> change) {
        RemoteConfig rules = firstStart();
        rules.limit = number("trustpass");
        change.accept(rules);
        storeRecord(number("trustpass") + 1, rules);
        playServices();
        return launch();
    }

    static void playServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Stores a rules record at the path that the app reads; null rules clear it. */
    static void storeRecord(long version, RemoteConfig rules) {
        TimedConfig record = new TimedConfig();
        record.timestamp = version;
        record.config = rules;
        FirebaseDatabase.getInstance().getReference(setting("economy") + setting("waiting"))
                .setValue(rules == null ? null : record);
    }

    /** A rule that always allows one ad on the network under the given settings name. */
    static String rule(String network, long amount) {
        return "5," + amount + ",5,0,1,1000," + setting(network) + ",unit#place";
    }

    /** The activity that the given one started last, started in turn. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        idle();
        return controller;
    }

    /** The result screen, as setting a wallpaper opens it. */
    static ActivityController<SplashActivity> resultScreen(pantyhose gallery) {
        gallery.findViewById(R.id.hoods).performClick();
        return next(gallery, SplashActivity.class);
    }
}
