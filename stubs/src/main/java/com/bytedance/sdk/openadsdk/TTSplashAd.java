/*
 * Stand-in for the csj ad SDK's splash ad: once its placeholder view is on screen it counts down five
 * seconds on the view and then times over; a tap on the view skips it.
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();
    }

    private final TextView view;
    private final CharSequence text;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private int secondsLeft = 5;

    TTSplashAd(TextView view) {
        this.view = view;
        this.text = view.getText();
        view.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdSkip();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow();
                tick();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacksAndMessages(null);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private void tick() {
        if (secondsLeft == 0) {
            listener.onAdTimeOver();
            return;
        }
        view.setText(text + "  跳过 " + secondsLeft--);
        handler.postDelayed(this::tick, 1000);
    }
}
