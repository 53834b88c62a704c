/*
 * Robolectric tests of how SplashActivity chooses between the csj and ylh splash, how it falls
 * back when one fails, its timeouts, and when it finishes. Each test sets DsAdConfig.adPercents[0]
 * and the SDKs' noAd switches before starting the activity. It then advances the main looper by
 * set amounts to fire countdowns and timeouts. The restore method puts these shared statics back
 * after every test so that no test leaks its settings into the next.
 */
package com.tallalia.dsad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.ads.splash.SplashAD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.DsAdConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Passed as the csj percent, this makes the tests below see csj picked. YLH's -1 makes them
     * see ylh picked instead.
     */
    private static final int CSJ = 100;
    private static final int YLH = -1;
    /**
     * Read when each test instance is built, so restore can write the configured value back after
     * start changes it.
     */
    private final int csjPercent = DsAdConfig.adPercents[0];

    @After
    public void restore() {
        // The array element is restored rather than the array itself, because start writes into
        // the shared array.
        DsAdConfig.adPercents[0] = csjPercent;
        DsAdConfig.csjEnabled = true;
        DsAdConfig.ylhEnabled = true;
        TTAdSdk.noAd = false;
        SplashAD.noAd = false;
    }

    /** Starts the splash as DsAdManager.showSplash does, with csj drawn at the given percent. */
    private static ActivityController<SplashActivity> start(int csjPercent, String csjUnitId, String ylhUnitId) {
        // The value is written before the activity is built, because setup runs onCreate and the
        // splash choice must see this value.
        DsAdConfig.adPercents[0] = csjPercent;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("unitIdCsjSplash", csjUnitId)
                .putExtra("ylhAppid", "ylh-app")
                .putExtra("unitIdYlhSplash", ylhUnitId);
        // setup drives create, start and resume, so ad loading has begun before the controller is
        // returned.
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private static void idleFor(int millis) {
        // Advances the paused main looper's clock and runs every task posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String shownText(SplashActivity activity) {
        // Assumes the container's first child is a TextView whose text names the ad, which is what
        // the shown-ad checks below expect.
        return ((TextView) activity.adContainer.getChildAt(0)).getText().toString();
    }

    @Test
    public void csjSplashIsShownAndFinishesWhenItsTimeIsOver() {
        SplashActivity activity = start(CSJ, "csj-splash", "ylh-splash").get();
        // Idling runs the load callbacks that are already posted, after which the csj view is in
        // the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.adShown);
        assertTrue(shownText(activity).startsWith("广告 csj-splash"));
        // The csj ad ends between 4 and 6 seconds after it shows. The activity is not finishing at
        // 4000 ms and is finishing by 6000 ms.
        idleFor(4000);
        assertFalse(activity.isFinishing());
        idleFor(2000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void csjSplashSkippedFinishes() {
        SplashActivity activity = start(CSJ, "csj-splash", "").get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no ylh unit id, csj is the only source. Clicking the shown view acts as a skip, and
        // onAdSkip finishes the activity.
        activity.adContainer.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ylhSplashCountsDownOnTheSkipViewAndFinishesWhenDismissed() {
        SplashActivity activity = start(YLH, "csj-splash", "ylh-splash").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("广告 ylh-splash", shownText(activity));
        assertEquals(View.VISIBLE, activity.skipView.getVisibility());
        // The skip label counts down once per second, reading 5 and then 4 after 1000 ms. The
        // activity has finished by 6000 ms in total.
        assertEquals("点击跳过 5", activity.skipView.getText().toString());
        idleFor(1000);
        assertEquals("点击跳过 4", activity.skipView.getText().toString());
        idleFor(5000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void csjFailingShowsTheReadyYlhSplash() {
        // csj fails, so onError calls handleAdError with csjType, which shows the ylh splash that
        // loaded alongside it.
        TTAdSdk.noAd = true;
        SplashActivity activity = start(CSJ, "csj-splash", "ylh-splash").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.adShown);
        assertEquals("广告 ylh-splash", shownText(activity));
    }

    @Test
    public void ylhFailingShowsTheKeptCsjView() {
        SplashAD.noAd = true;
        SplashActivity activity = start(YLH, "csj-splash", "ylh-splash").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.adShown);
        // assertSame proves that the very view object CsjSplashListener stored through setAdView
        // is now in the container.
        assertSame(activity.adView, activity.adContainer.getChildAt(0));
    }

    @Test
    public void bothFailingFinishes() {
        // When both platforms fail, the second error has nothing left to fall back on, and the
        // activity finishes.
        TTAdSdk.noAd = true;
        SplashAD.noAd = true;
        SplashActivity activity = start(CSJ, "csj-splash", "ylh-splash").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nothingShownByTheCsjTimeoutFinishes() {
        // With csj disabled and ylh failing, the activity stays open until timeoutSeconds (3, so
        // 3000 ms) has passed and the timeout finds no ad shown.
        DsAdConfig.csjEnabled = false;
        SplashAD.noAd = true;
        SplashActivity activity = start(YLH, "csj-splash", "ylh-splash").get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        idleFor(DsAdConfig.timeoutSeconds * 1000);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUnitIdOrBothDisabledFinishesAtOnce() {
        // Empty unit ids for both platforms, or both platforms disabled, make the activity finish
        // during setup without any looper time passing.
        assertTrue(start(CSJ, "", "").get().isFinishing());
        DsAdConfig.csjEnabled = false;
        DsAdConfig.ylhEnabled = false;
        assertTrue(start(CSJ, "csj-splash", "ylh-splash").get().isFinishing());
    }

    @Test
    public void adEndingWhileStoppedFinishesOnReturn() {
        ActivityController<SplashActivity> controller = start(CSJ, "csj-splash", "");
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        // 6000 ms passes the csj ad's end while the activity is stopped, yet the activity is not
        // finishing.
        idleFor(6000);
        assertFalse(controller.get().isFinishing());
        // The activity acts on the ended ad only when it comes back through restart, start and
        // resume.
        controller.restart().start().resume();
        assertTrue(controller.get().isFinishing());
    }
}
