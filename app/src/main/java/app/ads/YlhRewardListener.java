/*
 * Listens to a RewardVideoAD. Loading only logs, and the manager's flag is set once the video is
 * cached. Show, reward and close are forwarded to the manager's reward listener, with close also
 * reloading ads, and errors are logged and reported.
 */
package app.ads;

import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

// 优量汇激励视频：缓存完成即可用，播放过程转给调用者的回调
public class YlhRewardListener implements RewardVideoADListener {
    private final DsAdManager manager;

    public YlhRewardListener(DsAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onADLoad() {
        Log.d("dsAd", "ylh reward loaded");
    }

    @Override
    public void onVideoCached() {
        DsAdManager.setYlhVideoEnabled(manager, true);
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "ylh_video", "cached");
    }

    @Override
    public void onADShow() {
        DsAdManager.getRewardListener(manager).onStart();
    }

    /**
     * The SDK decides when the reward is earned. It is forwarded without a verify flag, unlike the
     * csj reward listener.
     */
    @Override
    public void onReward() {
        DsAdManager.getRewardListener(manager).onReward();
    }

    @Override
    public void onADClose() {
        DsAdManager.getRewardListener(manager).onClose();
        DsAdManager.reloadAds(manager);
    }

    @Override
    public void onError(AdError error) {
        Log.e("dsAd", "ylh reward error, code:" + error.getErrorCode() + ", message:" + error.getErrorMsg());
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "ylh_video", "onError");
    }
}
