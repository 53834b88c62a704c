/*
 * For a rewarded video, onReward arrives between onStart and onClose.
 */
package com.tallalia.dsad;

// 激励视频回调
public interface DsADRewardVideoListener {
    void onStart();

    void onClose();

    void onReward();

    void onError(String code, String error);
}
