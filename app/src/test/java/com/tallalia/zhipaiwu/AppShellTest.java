package com.tallalia.zhipaiwu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.ads.DsAdManager;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    @Test
    public void appStartInitialisesX5AndPreloadServiceStopsItself() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof APPAplication);
        // The leading space is part of the expected message.
        assertTrue(GameScreen.logs("app").contains(" onViewInitFinished is false"));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(X5CorePreLoadService.class.getName(), started.getComponent().getClassName());

        // create() alone does not deliver the start intent, so the start is made by hand.
        X5CorePreLoadService service = Robolectric.buildService(X5CorePreLoadService.class, started).create().get();
        service.onStartCommand(started, 0, 1);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void gameScreenIsFullScreenLoadsThePageWithControlAndInitialisesAdsWhenGranted() {
        FullscreenActivity activity = GameScreen.launch(true).get();
        // With permissions granted up front, no request is made and the ads start at once. A
        // non-null csjAdLoader is the sign of that.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertNotNull(DsAdManager.getInstance().csjAdLoader);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("file:///android_asset/web/index.html", GameScreen.web(activity).getLastLoadedUrl());
        assertNotNull(GameScreen.web(activity).getJavascriptInterface("control"));
    }

    @Test
    public void missingPermissionsAreAskedAndDenialOpensSettingsWithoutAds() {
        FullscreenActivity activity = GameScreen.launch(false).get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 1024 must match the request code the activity checks in onRequestPermissionsResult.
        assertEquals(1024, request.requestCode);
        assertEquals(GameScreen.PERMISSIONS.length, request.requestedPermissions.length);
        assertNull(DsAdManager.getInstance().csjAdLoader);

        // A single denied entry is expected to count as denial: a toast, the settings page, and
        // still no ads.
        activity.onRequestPermissionsResult(1024, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.getTextOfLatestToast().contains("权限"));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.tallalia.zhipaiwu", settings.getDataString());
        assertNull(DsAdManager.getInstance().csjAdLoader);
    }

    @Test
    public void grantedPermissionResultInitialisesAds() {
        FullscreenActivity activity = GameScreen.launch(false).get();
        activity.onRequestPermissionsResult(1024, GameScreen.PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNotNull(DsAdManager.getInstance().csjAdLoader);
    }

    @Test
    public void pauseAndResumeReachTheWebViewAndTheAdManager() {
        ActivityController<FullscreenActivity> controller = GameScreen.launch(true);
        assertFalse(GameScreen.web(controller.get()).wasOnPauseCalled());
        controller.pause();
        assertTrue(GameScreen.web(controller.get()).wasOnPauseCalled());
        controller.resume();
        assertTrue(GameScreen.web(controller.get()).wasOnResumeCalled());
        // Two resumes: the one in setup and the one after the pause.
        assertEquals(2, GameScreen.logs("dsAd").stream().filter("run in DsAdManager:onResume"::equals).count());
    }
}
