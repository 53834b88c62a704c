/* Stand-in for the csj ad SDK's reward video: showing it plays shown, reward and closed. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();
    }

    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and no video plays: shown, reward and closed are only posted in
     * turn, unlike the csj SDK, which opens a video screen first.
     */
    public void showRewardVideoAd(Activity activity) {
        TTAdNative.post(listener::onAdShow,
                () -> listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName),
                listener::onAdClose);
    }
}
