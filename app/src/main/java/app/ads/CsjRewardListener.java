/*
 * Handles the csj rewarded video. On load the ad is stored in the manager with this object as its
 * interaction listener, and only the cached callback marks it ready. Start, reward and close
 * events go to the manager's reward listener, and close also clears the ready flag before
 * reloading.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.umeng.analytics.MobclickAgent;

// 穿山甲激励视频：缓存完成即就绪，播放过程转给调用者的回调
public class CsjRewardListener implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    private final DsAdManager manager;

    public CsjRewardListener(DsAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("dsAd", "csj reward error, code:" + code + ", message:" + message);
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "csj_rVideo", "onError");
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        DsAdManager.setCsjRewardAd(manager, ad).setRewardAdInteractionListener(this);
    }

    @Override
    public void onRewardVideoCached() {
        DsAdManager.setCsjRewardReady(manager, true);
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "csj_rVideo", "cached");
    }

    @Override
    public void onAdShow() {
        DsAdManager.getRewardListener(manager).onStart();
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        // The reward is forwarded only when the SDK verified it, and the amount and name are
        // ignored. An unverified play therefore still ends with onClose, but with no onReward.
        if (rewardVerify) {
            DsAdManager.getRewardListener(manager).onReward();
        }
    }

    @Override
    public void onAdClose() {
        DsAdManager.setCsjRewardReady(manager, false);
        DsAdManager.getRewardListener(manager).onClose();
        DsAdManager.reloadAds(manager);
    }
}
