/*
 * Drives the csj splash inside SplashActivity and shares its state through that class's static
 * accessors. A loaded splash view is always handed to setAdView, but it goes into the container
 * only when getAdType says csj. An error hands over to handleAdError with csjType, and a skip or
 * time-over leaves through goToMain.
 */
package app.ads.core;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.tallalia.dsad.SplashActivity;
import com.umeng.analytics.MobclickAgent;

import app.ads.DsAdConfig;

// 穿山甲开屏：加载后保存视图，当前选中穿山甲时立即展示；出错交给另一平台，跳过或倒计时结束后离开
public class CsjSplashListener implements TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {
    private final SplashActivity activity;

    public CsjSplashListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("dsAd", "csj splash error, code:" + code + ", message:" + message);
        MobclickAgent.onEvent(activity, "csj_splash", "onError");
        SplashActivity.handleAdError(activity, DsAdConfig.csjType);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ad) {
        Log.i("dsAd", "csj splash loaded");
        ad.setSplashInteractionListener(this);
        // The view is kept whichever platform was chosen, so if ylh fails later the activity can
        // still show it. The ylhFailingShowsTheKeptCsjView test checks exactly this.
        View view = SplashActivity.setAdView(activity, ad.getSplashView());
        if (SplashActivity.getAdType(activity) == DsAdConfig.csjType) {
            FrameLayout container = SplashActivity.getAdContainer(activity);
            container.removeAllViews();
            container.addView(view);
            SplashActivity.setAdShown(activity, true);
        }
    }

    @Override
    public void onAdShow() {
        MobclickAgent.onEvent(activity, "csj_splash", "onAdShow");
    }

    @Override
    public void onAdSkip() {
        Log.i("dsAd", "csj splash skipped");
        SplashActivity.goToMain(activity);
    }

    @Override
    public void onAdTimeOver() {
        Log.i("dsAd", "csj splash time over");
        SplashActivity.goToMain(activity);
    }
}
