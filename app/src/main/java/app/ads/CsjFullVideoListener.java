/*
 * Handles one full-screen video in two phases. The load callback stores the ad in the manager and
 * registers this same object for its playback events, and the cached callback marks it ready.
 * Showing and closing are passed to the manager's interstitial listener, and closing also clears
 * the ready flag and asks the manager to reload ads.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.umeng.analytics.MobclickAgent;

// 穿山甲全屏视频：缓存完成即就绪，播放过程转给插屏调用者的回调
public class CsjFullVideoListener implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    private final DsAdManager manager;

    public CsjFullVideoListener(DsAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("dsAd", "csj fullvideo error, code:" + code + ", message:" + message);
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "csj_iVideo", "onError");
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        DsAdManager.setCsjFullVideoAd(manager, ad).setFullScreenVideoAdInteractionListener(this);
    }

    @Override
    public void onFullScreenVideoCached() {
        DsAdManager.setCsjFullVideoReady(manager, true);
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "csj_iVideo", "cached");
    }

    @Override
    public void onAdShow() {
        DsAdManager.getInterstitialListener(manager).onStart();
    }

    @Override
    public void onAdClose() {
        // The flag is cleared before the caller is told and before the reload, so it no longer
        // reports the ad that has just played.
        DsAdManager.setCsjFullVideoReady(manager, false);
        DsAdManager.getInterstitialListener(manager).onClose();
        DsAdManager.reloadAds(manager);
    }
}
