/*
 * Listens to a UnifiedInterstitialAD. Receiving the ad sets the manager's ready flag, a no-ad
 * error is logged and reported, exposure is reported to MobclickAgent, and closing asks the
 * manager to reload. Unlike the reward and full-video listeners, it forwards nothing to a caller's
 * callback and does not clear its own ready flag on close.
 */
package app.ads;

import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

// 优量汇插屏：收到即就绪，关闭后重新加载
public class YlhPlaqueListener implements UnifiedInterstitialADListener {
    private final DsAdManager manager;

    public YlhPlaqueListener(DsAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onADReceive() {
        DsAdManager.setYlhPlaqueReady(manager, true);
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "ylh_plaque", "loaded");
    }

    @Override
    public void onNoAD(AdError error) {
        Log.e("dsAd", "ylh plaque error, code:" + error.getErrorCode() + ", message:" + error.getErrorMsg());
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "ylh_plaque", "onError");
    }

    @Override
    public void onADExposure() {
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "ylh_plaque", "show");
    }

    @Override
    public void onADClosed() {
        DsAdManager.reloadAds(manager);
    }
}
