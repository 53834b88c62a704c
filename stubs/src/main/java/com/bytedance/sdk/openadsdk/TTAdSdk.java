/*
 * Stand-in for the csj ad SDK, which is not served here: no ad service is reached, every load answers
 * with a stand-in ad for the slot's code id, unless a test sets noAd.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /** Set only by a test: every load then answers "no ad" through the listener's onError. */
    public static boolean noAd = false;

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static class TTAdManager {
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative(context);
        }
    }
}
