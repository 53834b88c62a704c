/*
 * Stand-in for the Tencent X5 SDK, which is not served here: there is no X5 core to load, so both
 * calls report at once that the system WebView is used.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.Log;

public class QbSdk {
    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        preInit(context, callback);
    }

    /**
     * Calls back synchronously; X5 answers asynchronously.
     */
    public static void preInit(Context context, PreInitCallback callback) {
        Log.i("x5", "no X5 core here, the system WebView is used");
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }
}
