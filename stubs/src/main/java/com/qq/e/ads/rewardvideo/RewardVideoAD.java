/*
 * Stand-in for the ylh ad SDK's reward video, which is not served here: a load answers on the main
 * looper with an ad that expires 30 minutes later (elapsedRealtime), or onError when a test sets
 * noAd; showing it plays shown, reward and closed.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** Set only by a test: loads then answer "no ad". */
    public static boolean noAd = false;

    private final String posId;
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp = 0;
    private boolean shown = false;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (noAd) {
                listener.onError(new AdError(5004, "no ad for " + posId));
                return;
            }
            expireTimestamp = SystemClock.elapsedRealtime() + 30 * 60 * 1000;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        handler.post(listener::onADShow);
        handler.post(listener::onReward);
        handler.post(listener::onADClose);
    }
}
