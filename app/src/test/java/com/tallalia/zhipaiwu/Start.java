/*
 * Runs the app's start-up as the Android host would under Robolectric. It starts each service the
 * Application queued, grants every permission the manifest requests, launches the package's launch
 * activity and idles the main looper. It then prints the log lines of four tags and the URL last
 * loaded by the first WebView found in the window.
 */
package com.tallalia.zhipaiwu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/**
 * The README's start command (not in the default test run). Robolectric stands for the Android host:
 * it has made the Application named in the manifest; this does the rest of the host's part.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        Intent service;
        // The queue is drained until it is empty, in case starting one service queues another.
        // startCommand uses flags 0 and start id 1.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }

        Intent launch = packageManager.getLaunchIntentForPackage(app.getPackageName());
        // Permissions are granted before the activity is built, so its create step already sees
        // them granted.
        shadowOf(app).grantPermissions(packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Only lines with these tags are printed, and all other log lines are skipped.
        List<String> tags = Arrays.asList("dsAd", "app", "umeng", "x5");
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tags.contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.println("launched " + type.getName() + ", loaded " + loadedUrl(activity.getWindow().getDecorView()));
    }

    /**
     * Searches the view tree depth first. A WebView returns its last loaded URL, a ViewGroup
     * returns the first non-null result from its children in order, and any other view yields
     * null.
     */
    private static String loadedUrl(View view) {
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        // The instanceof check in the loop condition ends the loop at once for a view that is not
        // a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String url = loadedUrl(((ViewGroup) view).getChildAt(i));
            if (url != null) {
                return url;
            }
        }
        return null;
    }
}
