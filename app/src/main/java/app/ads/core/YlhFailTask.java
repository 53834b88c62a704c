/*
 * Reports a ylh splash failure to handleAdError without first checking whether an ad is shown,
 * unlike the timeout tasks.
 */
package app.ads.core;

import com.tallalia.dsad.SplashActivity;

import app.ads.DsAdConfig;

// 优量汇开屏加载失败
public class YlhFailTask implements Runnable {
    private final SplashActivity activity;

    public YlhFailTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.handleAdError(activity, DsAdConfig.ylhType);
    }
}
