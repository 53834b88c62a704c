/*
 * Stand-in for the ylh ad SDK's splash ad, which is not served here: fetchAdOnly answers on the main
 * looper (onNoAD when a test sets noAd); showAd puts a solid placeholder into the container and
 * counts down five seconds in ticks, then dismisses. A tap on the skip view dismisses at once.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    /** Set only by a test: fetches then answer "no ad". */
    public static boolean noAd = false;

    private final Activity activity;
    private final View skipContainer;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> ext = new HashMap<>();
    private long millisLeft = 5000;

    /**
     * appId and fetchDelay are ignored in this stub; the SDK takes fetchDelay as the fetch timeout
     * in milliseconds.
     */
    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipContainer = skipContainer;
        this.posId = posId;
        this.listener = listener;
        ext.put("clickUrl", "");
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (noAd) {
                listener.onNoAD(new AdError(4005, "no ad for " + posId));
            } else {
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
            }
        });
    }

    public void showAd(ViewGroup container) {
        TextView view = new TextView(activity);
        view.setText("广告 " + posId);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(0xFF2E7D32);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(v -> listener.onADClicked());
        container.removeAllViews();
        container.addView(view);
        skipContainer.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onADDismissed();
        });
        listener.onADPresent();
        listener.onADExposure();
        tick();
    }

    public Map<String, String> getExt() {
        return ext;
    }

    private void tick() {
        if (millisLeft <= 0) {
            listener.onADDismissed();
            return;
        }
        listener.onADTick(millisLeft);
        millisLeft -= 1000;
        handler.postDelayed(this::tick, 1000);
    }
}
