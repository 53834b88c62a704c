/*
 * Stand-in for the Umeng analytics SDK, which is not served here: no analytics service is reached,
 * each call is written to the log under the tag "umeng".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void init(Context context, String appKey) {
        Log.i("umeng", "init appKey:" + appKey);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("umeng", "onEvent " + eventId + ":" + label);
    }

    public static void onResume(Context context) {
        Log.i("umeng", "onResume " + context.getClass().getSimpleName());
    }
}
