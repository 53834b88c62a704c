/*
 * Stand-in for the ylh ad SDK's interstitial, which is not served here: a load answers on the main
 * looper (onNoAD when a test sets noAd), showing it plays exposure, then closed.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    /** Set only by a test: loads then answer "no ad". */
    public static boolean noAd = false;

    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (noAd) {
                listener.onNoAD(new AdError(5004, "no ad for " + posId));
            } else {
                listener.onADReceive();
            }
        });
    }

    public void show(Activity activity) {
        handler.post(listener::onADExposure);
        handler.post(listener::onADClosed);
    }
}
