/*
 * Test helpers shared by AdsTest. launch resets the DsAdManager singleton and the splash switch,
 * optionally grants the app's permissions, and builds FullscreenActivity through setup. control
 * uses reflection to call a named no-argument method on the page's "control" JavaScript interface.
 * logs collects the messages Robolectric's log recorded for one tag.
 */
package com.tallalia.zhipaiwu;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.ads.DsAdManager;

/** Launches the game screen as the app does, and calls the page's "control" interface. */
class GameScreen {
    static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};

    /** The ad manager is a singleton that outlives a test in Robolectric's sandbox. */
    static ActivityController<FullscreenActivity> launch(boolean granted) {
        // Both statics are reset before the activity is built, so each test's activity sees
        // neither an earlier test's manager nor its splash state.
        DsAdManager.instance = null;
        DsAdManager.splashEnabled = false;
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        }
        return Robolectric.buildActivity(FullscreenActivity.class).setup();
    }

    static ShadowWebView web(FullscreenActivity activity) {
        return shadowOf((WebView) activity.webView.getView());
    }

    static Object control(FullscreenActivity activity, String name) throws Exception {
        Object control = web(activity).getJavascriptInterface("control");
        // getMethod finds only public methods. setAccessible is still needed because the interface
        // object's own class may not be accessible from this package.
        Method method = control.getClass().getMethod(name);
        method.setAccessible(true);
        return method.invoke(control);
    }

    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }
}
