/* Stand-in for the csj ad SDK's express ad (banner, interstitial): its view is a solid placeholder. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdShow();

        void onAdDismiss();
    }

    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(View view) {
        this.view = view;
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays the interstitial: shown, then dismissed. */
    public void showInteractionExpressAd(Activity activity) {
        TTAdNative.post(listener::onAdShow, listener::onAdDismiss);
    }
}
