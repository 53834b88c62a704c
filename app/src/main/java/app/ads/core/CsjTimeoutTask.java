/*
 * When run, falls back through handleAdError with csjType unless a splash ad is already shown. A
 * run that comes after a successful show therefore does nothing.
 */
package app.ads.core;

import com.tallalia.dsad.SplashActivity;

import app.ads.DsAdConfig;

// 到时仍未展示开屏，按穿山甲失败处理
public class CsjTimeoutTask implements Runnable {
    private final SplashActivity activity;

    public CsjTimeoutTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!SplashActivity.isAdShown(activity)) {
            SplashActivity.handleAdError(activity, DsAdConfig.csjType);
        }
    }
}
