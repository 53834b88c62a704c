/*
 * Robolectric tests of the ad manager as the game screen drives it. They cover loading every ad at
 * startup, the readiness flags, the page's control interface for banner, plaque and video, caller
 * callbacks, and the splash launch on resume. Each test starts a fresh FullscreenActivity through
 * GameScreen.launch, which resets the DsAdManager singleton. It then idles the main looper so the
 * load callbacks run. The SDKs' noAd switches and plaqueRatios are shared statics, so restore
 * resets them after every test.
 */
package com.tallalia.zhipaiwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.tallalia.dsad.DsADInterstitialListener;
import com.tallalia.dsad.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.DsAdConfig;
import app.ads.DsAdManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Keeps the original array reference. Tests replace the field with a new array instead of
     * editing it, so putting the reference back is enough.
     */
    private final int[] plaqueRatios = DsAdConfig.plaqueRatios;

    @After
    public void restore() {
        DsAdConfig.plaqueRatios = plaqueRatios;
        TTAdSdk.noAd = false;
        RewardVideoAD.noAd = false;
        UnifiedInterstitialAD.noAd = false;
    }

    /** The game screen with every ad loaded. */
    private static FullscreenActivity ready() {
        // launch(true) grants the permissions, and idling then runs the posted load and cache
        // callbacks before any flag is read.
        FullscreenActivity activity = GameScreen.launch(true).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void adsInitKeepsSettingsLoadsEveryAdAndArmsTheSplash() {
        ready();
        DsAdManager manager = DsAdManager.getInstance();
        assertTrue(GameScreen.logs("umeng").contains("init appKey:YOUR_UMENG_APP_KEY"));
        assertEquals("zpw02", manager.adTag);
        // The onCreate log line carries the same project tag that adTag holds.
        assertTrue(GameScreen.logs("dsAd").contains("run in onCreate, project:zpw02, ylh sdk:4.174.1044"));
        // Each csj flag comes from its listener: plaque on load, and reward and full video on
        // cache.
        assertTrue(manager.csjPlaqueReady && manager.csjRewardReady && manager.csjFullVideoReady);
        assertTrue(manager.ylhPlaqueReady && manager.isYlhVideoReady());
        assertTrue(DsAdManager.splashEnabled);
    }

    @Test
    public void videoReadyThroughControl() throws Exception {
        FullscreenActivity activity = ready();
        assertEquals(true, GameScreen.control(activity, "isVideoReady"));
    }

    @Test
    public void ylhRewardIsNotReadyWithinFiveSecondsOfExpiryOrOnceShown() {
        ready();
        DsAdManager manager = DsAdManager.getInstance();
        // At 30 minutes less 5001 ms after loading, the ylh reward is still ready. One millisecond
        // later, exactly 5000 ms before the 30-minute mark, it is not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30 * 60 * 1000 - 5001));
        assertTrue(manager.isYlhVideoReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(manager.isYlhVideoReady());

        // After a reload, showing the ylh video makes it not ready at once, before the looper runs
        // any close callback.
        manager.loadAllAds();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.showVideoOf("ylh"));
        assertFalse(manager.isYlhVideoReady());
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() throws Exception {
        FullscreenActivity activity = ready();
        // showBanner posts its work, so the looper is idled before the container is checked for
        // its single child and BOTTOM gravity.
        GameScreen.control(activity, "showBanner");
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = DsAdManager.getInstance().bannerContainer;
        assertEquals(1, container.getChildCount());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

        // hideBanner empties the container without any idling.
        GameScreen.control(activity, "hideBanner");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void plaqueFollowsTheRatiosAndFallsBackToTheStaticOrder() throws Exception {
        FullscreenActivity activity = ready();
        DsAdManager manager = DsAdManager.getInstance();
        // With csj's cumulative threshold at -1 and ylh's at 100, ylh is drawn. Showing the plaque
        // clears ylhPlaqueReady while csj stays ready, and idling runs the reload that sets the
        // flag again.
        DsAdConfig.plaqueRatios = new int[]{-1, 100};
        GameScreen.control(activity, "showPlaque");
        assertFalse(manager.ylhPlaqueReady);
        assertTrue(manager.csjPlaqueReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.ylhPlaqueReady);

        // With ylh marked not ready, the drawn platform cannot show, so the staticPlaques order is
        // tried and csj is shown and then reloaded.
        manager.ylhPlaqueReady = false;
        GameScreen.control(activity, "showPlaque");
        assertFalse(manager.csjPlaqueReady);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.csjPlaqueReady);
    }

    @Test
    public void videoPlaysStartRewardCloseIntoThePageAndReloads() throws Exception {
        FullscreenActivity activity = ready();
        GameScreen.control(activity, "showVideo");
        shadowOf(Looper.getMainLooper()).idle();
        List<String> logs = GameScreen.logs("dsAd");
        // The log list is cut from the first start line to the first close line, so earlier log
        // lines do not affect the check.
        assertEquals(Arrays.asList("视频广告开始播放", "视频广告播放完成", "视频广告关闭"),
                logs.subList(logs.indexOf("视频广告开始播放"), logs.indexOf("视频广告关闭") + 1));
        // The close reaches the page as a javascript: URL that calls DsAdCallback('close'). After
        // the reload, the csj reward is ready again.
        assertEquals("javascript:DsAdCallback('close');", GameScreen.web(activity).getLastLoadedUrl());
        assertTrue(DsAdManager.getInstance().csjRewardReady);
    }

    @Test
    public void interstitialIsHeardByItsCaller() {
        ready();
        List<String> heard = new ArrayList<>();
        // The caller's own listener hears start and then close, with no error, once idling lets
        // the full video play through.
        assertTrue(DsAdManager.getInstance().showInterstitial(new DsADInterstitialListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onClose() {
                heard.add("close");
            }

            @Override
            public void onError(String code, String error) {
                heard.add("error");
            }
        }));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("start", "close"), heard);
    }

    @Test
    public void noAdLeavesEveryFlagFalseAndCallsReturnFalse() throws Exception {
        // With every SDK request returning no ad, each ready flag stays false. Each show or open
        // call then returns false even when given a null listener.
        TTAdSdk.noAd = true;
        RewardVideoAD.noAd = true;
        UnifiedInterstitialAD.noAd = true;
        FullscreenActivity activity = ready();
        DsAdManager manager = DsAdManager.getInstance();
        assertFalse(manager.csjPlaqueReady || manager.csjRewardReady || manager.csjFullVideoReady || manager.ylhPlaqueReady);
        assertEquals(false, GameScreen.control(activity, "isVideoReady"));
        assertFalse(manager.showPlaque());
        assertFalse(manager.showInterstitial(null));
        assertFalse(manager.openVideo(null));
    }

    @Test
    public void resumeStartsTheSplashOncePerInterval() {
        ActivityController<FullscreenActivity> controller = GameScreen.launch(true);
        // The first resume starts SplashActivity with the csj unit, the ylh app id and the ylh
        // unit as extras.
        Intent splash = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("YOUR_CSJ_SPLASH_ID", splash.getStringExtra("unitIdCsjSplash"));
        assertEquals("YOUR_YLH_APP_ID", splash.getStringExtra("ylhAppid"));
        assertEquals("YOUR_YLH_SPLASH_ID", splash.getStringExtra("unitIdYlhSplash"));

        // A second resume within splashIntervalSeconds starts no further activity.
        controller.pause().resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
