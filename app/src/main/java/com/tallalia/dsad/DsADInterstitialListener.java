/*
 * CsjFullVideoListener calls onStart when the ad shows and onClose when it closes.
 */
package com.tallalia.dsad;

// 全屏视频（插屏）回调
public interface DsADInterstitialListener {
    void onStart();

    void onClose();

    void onError(String code, String error);
}
