/*
 * Shows a full-screen splash ad from one of two sources, csj or ylh, and finishes the activity
 * when the ad is dismissed or both sources fail. onCreate picks a preferred source at random but
 * requests every enabled source that has a unit id, so whichever loads can replace the other when
 * tryOtherOrDie reports a failure. Static accessors expose the activity's state to outside code,
 * and the timeout and failure tasks run on mainHandler until onDestroy clears it.
 * goToMainActivity, onPause and onResume share the resumed flag, so a dismissed ad finishes the
 * activity at once in the foreground or at the next onResume.
 */
package com.tallalia.dsad;

import app.common.text.util.LogHelper;
import app.ads.core.CsjSplashListener;
import app.ads.core.CsjTimeoutTask;
import app.ads.DsAdConfig;
import app.ads.core.YlhFailTask;
import app.ads.core.YlhTimeoutTask;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class SplashActivity extends Activity implements SplashADListener {
    public String csjUnitId = "";
    public String ylhUnitId = "";
    public String ylhAppId = "";

    public TTAdNative csjAdNative = null;
    public SplashAD ylhSplashAd;

    public FrameLayout adContainer;
    public TextView skipView;
    public View adView;
    /**
     * 0 until a source is chosen, later set only to csjType or ylhType; onADLoaded shows the ylh
     * ad only when this equals ylhType.
     */
    public int currentAdType = 0;
    /**
     * ylhReady lets tryOtherOrDie show an already fetched ylh ad when csj fails; each failed flag
     * records one source's failure, and once both are set the next failure finishes the activity.
     */
    public boolean ylhReady = false;
    public boolean ylhFailed = false;
    public boolean csjFailed = false;
    public boolean adShown = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean wasStopped = false;     // 是否被停止过
    public boolean resumed = false;        // 是否处于恢复状态

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, after which window features can no longer be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final View decorView = getWindow().getDecorView();
        // On API 19 and up the next call replaces this value, since setSystemUiVisibility sets the
        // whole flag set; older versions keep only this flag.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.dsad_activity_splash);
        adContainer = findViewById(R.id.dsad_splash_ad_container);
        MobclickAgent.onEvent(SplashActivity.this, "dsAd", "Loading");

        // 超时检查
        mainHandler.postDelayed(new CsjTimeoutTask(this), DsAdConfig.timeoutSeconds * 1000);
        // The second timeout is scheduled at twice the first delay, so with a timeout of 3 seconds
        // csj is checked at 3000 ms and ylh at 6000 ms. Both are on mainHandler, so onDestroy
        // removes them.
        mainHandler.postDelayed(new YlhTimeoutTask(this), DsAdConfig.timeoutSeconds * 1000* 2);

        skipView = findViewById(R.id.dsad_skip_view);
        skipView.setVisibility(View.INVISIBLE);

        // 加载参数
        csjUnitId = getIntent().getStringExtra("unitIdCsjSplash");
        ylhAppId = getIntent().getStringExtra("ylhAppid");
        ylhUnitId = getIntent().getStringExtra("unitIdYlhSplash");

        Log.i("dsAd", LogHelper.newBuilder("csj:")
                .append(csjUnitId).append(", ylh:").append(ylhAppId).append(":").append(ylhUnitId).toString()
        );

        // Continues only if at least one source is enabled and has a unit id; otherwise the
        // activity finishes before any request, with the timeout tasks already queued until
        // onDestroy removes them.
        if ((DsAdConfig.csjEnabled && !csjUnitId.isEmpty())
          || (DsAdConfig.ylhEnabled && !ylhUnitId.isEmpty())) {
        } else {
            Log.e("dsAd", "splash no need to show");
            finish();
            return;
        }

        // 如果都存在需要进行选择性展示，否则直接展示相应的广告位
        int curPer =  new Random().nextInt(100);
        // curPer is uniform over 0..99, so csj is preferred in adPercents[csjType - 1] out of 100
        // cases: with 70 there, curPer 42 picks csj and 85 picks ylh if it is available, else
        // currentAdType stays 0.
        if (curPer < DsAdConfig.adPercents[DsAdConfig.csjType - 1]
                && !csjUnitId.isEmpty() && DsAdConfig.csjEnabled) {
            Log.i("dsAd", "curPer:" + curPer + ", choose csj splash");
            currentAdType = DsAdConfig.csjType;
        } else if (!ylhUnitId.isEmpty() && DsAdConfig.ylhEnabled) {
            Log.i("dsAd", "curPer:" + curPer + ", choose ylh splash");
            currentAdType = DsAdConfig.ylhType;
        }

        // Every usable source is requested whatever was chosen; fetchAdOnly loads without showing,
        // leaving onADLoaded to show the ad or keep it as a fallback.
        if (DsAdConfig.ylhEnabled && !ylhUnitId.isEmpty()) {
            Log.i("dsAd", "run in loadYlhSplash0");
            ylhSplashAd = new SplashAD(this, skipView, ylhAppId, ylhUnitId, this, 0);
            ylhSplashAd.fetchAdOnly();
            Log.i("dsAd", "run in loadYlhSplash9");
        }

        if (DsAdConfig.csjEnabled && !csjUnitId.isEmpty()) {
            Log.i("dsAd", "splash run in loadCsjSplash0");

            MobclickAgent.onEvent(SplashActivity.this, "csj_splash", "Loading");
            csjAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // 创建广告请求参数AdSlot
            AdSlot adSlot = new AdSlot.Builder().setCodeId(csjUnitId).setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(TTAdConstant.VERTICAL).build();
            // 请求开屏广告
            csjAdNative.loadSplashAd(adSlot, new CsjSplashListener(this), 2000);
            Log.i("dsAd", "splash run in loadCsjSplash9");
        }
    }

    /**
     * Static accessors for code holding a SplashActivity; the setters return the value they store
     * so a call can sit inside an expression.
     */
    public static View setAdView(SplashActivity activity, View view) {
        activity.adView = view;
        return view;
    }

    public static void handleAdError(SplashActivity activity, int type) {
        activity.tryOtherOrDie(type);
    }

    public static boolean isAdShown(SplashActivity activity) {
        return activity.adShown;
    }

    public static boolean setAdShown(SplashActivity activity, boolean shown) {
        activity.adShown = shown;
        return shown;
    }

    public static void goToMain(SplashActivity activity) {
        activity.goToMainActivity();
    }

    public static View getAdView(SplashActivity activity) {
        return activity.adView;
    }

    public static int getAdType(SplashActivity activity) {
        return activity.currentAdType;
    }

    public static FrameLayout getAdContainer(SplashActivity activity) {
        return activity.adContainer;
    }

    /**
     * Finishes only when resumed is true; otherwise it sets resumed so the next onResume finishes
     * instead. E.g. an ad dismissed while another screen covers this one finds resumed cleared by
     * onPause, sets it, and the following onResume calls back here to finish.
     */
    public final void goToMainActivity() {
        Log.d("dsAd", "run in goToMainActivity0");
        if (resumed) {
            Log.d("dsAd", "run in goToMainActivity1");
            finish();
        }
        else
        {
            Log.d("dsAd", "run in goToMainActivity2");
            resumed = true;
        }
        Log.d("dsAd", "run in goToMainActivity9");
    }

    // 当前广告源失败时尝试另一个，都失败则结束
    public final void tryOtherOrDie(int type)
    {
        Log.i("dsAd", "splash run in tryOtherOrDie0");
        // csjType marks a csj failure; any other value is handled as a ylh failure.
        if (type == DsAdConfig.csjType) {
            csjFailed = true;
            // If csj was the chosen source and ylh has already loaded, the fetched ylh ad is shown
            // now instead.
            if (currentAdType == DsAdConfig.csjType && ylhReady) {
                Log.d("dsAd", "csj splash error and ylh is ready");
                adShown = true;
                ylhSplashAd.showAd(adContainer);
            } else {
                Log.d("dsAd", "csj splash error, no need try ylh");
                // Otherwise ylh becomes the chosen source unless it failed too: if csj fails
                // before ylh arrives, currentAdType turns to ylhType and onADLoaded later shows
                // it. With both failed the activity finishes.
                if (!ylhFailed) {
                    currentAdType = DsAdConfig.ylhType;
                }
                else {
                    finish();
                }
            }
        } else {
            ylhFailed = true;
            // Mirror case: a csj view stored through setAdView replaces the container's content
            // when ylh was chosen and fails.
            if (currentAdType == DsAdConfig.ylhType && adView != null) {
                adShown = true;
                adContainer.removeAllViews();
                adContainer.addView(adView);
            } else {
                Log.d("dsAd", "ylh splash error, no need try csj");
                if (!csjFailed)
                {
                    currentAdType = DsAdConfig.csjType;
                }
                else {
                    finish();
                }
            }
        }
        Log.i("dsAd", "splash run in tryOtherOrDie9");
    }

    @Override
    public void onADClicked() {
        MobclickAgent.onEvent(SplashActivity.this, "ylh_splash", "onADClicked");
        Log.i("dsAd", "ylh SplashADClicked clickUrl: " + (ylhSplashAd.getExt() != null ? ylhSplashAd.getExt().get("clickUrl") : ""));
    }

    // 跳过和倒计时完成监听
    @Override
    public void onADDismissed() {
        MobclickAgent.onEvent(SplashActivity.this, "ylh_splash", "onADDismissed");
        Log.i("dsAd", "ylh SplashADDismissed");

        goToMainActivity();
    }

    @Override
    public void onADExposure() {
        MobclickAgent.onEvent(SplashActivity.this, "ylh_splash", "onADExposure");
        Log.i("dsAd", "ylh SplashADExposure");
    }

    // 请求到开屏广告
    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("dsAd", "ylh onADLoaded expireTimestamp:" + expireTimestamp);
        MobclickAgent.onEvent(SplashActivity.this, "ylh_splash", "onADLoaded");
        // Set even when ylh was not chosen, so tryOtherOrDie can still show this ad if csj fails.
        ylhReady = true;

        if (currentAdType == DsAdConfig.ylhType) {
            Log.i("dsAd", "try to show ylh splash");
            ylhSplashAd.showAd(adContainer);
            adShown = true;
        } else {
            Log.i("dsAd", "no need show ylh splash");
        }
    }

    @Override
    public void onADPresent() {
        skipView.setVisibility(View.VISIBLE);
        Log.i("dsAd", "ylh SplashADPresent");
        MobclickAgent.onEvent(SplashActivity.this, "ylh_splash", "onADPresent");
    }

    // 广告倒计时回调
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("dsAd", "ylh SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            // Rounds to whole seconds: 2600 ms gives 2.6 and shows 3; 400 ms shows 0.
            skipView.setText(String.format("点击跳过 %d", Math.round(millisUntilFinished / 1000f)));
        }
    }

    // 广告加载失败回调
    @Override
    public void onNoAD(AdError adError) {
        // 获取错误码
        Log.e("dsAd", String.format("ylh LoadSplashADFail, eCode=%d, errorMsg=%s", adError.getErrorCode(),
                adError.getErrorMsg()));
        // Handed to YlhFailTask on mainHandler, so it runs on the UI thread after this callback
        // returns, and not at all once onDestroy has cleared the handler.
        mainHandler.post(new YlhFailTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onStop, the first call sets resumed (cleared by onPause) and the check below then
        // finishes, so a splash brought back from the background closes.
        if (wasStopped)
        {
            goToMainActivity();
        }
        // Without a stop, resumed can only be true here if goToMainActivity ran while paused, so
        // that deferred finish happens now.
        if (resumed)
        {
            goToMainActivity();
        }
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back gets the default handling, home is reported as handled, and other keys pass
        // through.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            } else {
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
