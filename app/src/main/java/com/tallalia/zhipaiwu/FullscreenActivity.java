/*
 * Hosts a web game from the app's assets in an X5WebView and wires it to the ad layer. onCreate
 * hands ad unit ids, an app key and a project id to DsAdManager, then starts ads through
 * DsAdManager.onCreate either at once or after the runtime permission request succeeds. The page
 * reaches ads through a JavaScript object named control, whose methods post work to the UI thread,
 * and video progress is reported back through AdCallback, which calls the page's DsAdCallback
 * function. Pause and resume are forwarded to both DsAdManager and the web view.
 */
package com.tallalia.zhipaiwu;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.tallalia.dsad.DsADRewardVideoListener;
import app.ads.DsAdManager;
import com.tallalia.zhipaiwu.utils.WebViewJavaScriptFunction;
import com.tallalia.zhipaiwu.utils.X5WebView;
import com.tencent.smtt.sdk.WebSettings;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FullscreenActivity extends AppCompatActivity {
    private String mGameName = "魔塔大冒险";
    private String TAG = "dsAd";
    private String mGameUrl = "file:///android_asset/web/index.html";

    /**
     * Used by AdCallback from the video listener as well as by the lifecycle methods, which check
     * it for null.
     */
    X5WebView webView;
    /**
     * Marked for API 23 because checkSelfPermission and requestPermissions on the activity exist
     * from that level; onCreate calls it only there.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects each of the six permissions not yet granted; if none is missing ads start at
        // once, otherwise the result arrives in onRequestPermissionsResult under request code
        // 1024, which starts ads or sends the user to settings.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!(checkSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.INTERNET);
        }
        if (!(checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_NETWORK_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.ACCESS_WIFI_STATE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            DsAdManager.getInstance(this).onCreate();
        } else {
            // 申请权限
            String[] requestPermissions = new String[lackedPermission.size()];
            // toArray fills the pre-sized array, keeping the order in which permissions were
            // added.
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false at the first denied result; an empty array, which Android delivers when the
     * request is interrupted, counts as all granted.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // On any denial the app shows a toast and opens its own details page in system settings,
        // and ads are not started; every other result, including other request codes, starts ads.
        if (requestCode == 1024 && !hasAllPermissionsGranted(grantResults)) {
            MobclickAgent.onEvent(this, "game", "PERMISSION_FAIL");
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent localIntent = new Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.parse("package:" +
                                          getPackageName()));
            startActivity(localIntent);
        } else {
            // 初始化广告
            DsAdManager.getInstance(this).onCreate();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("dsAd", "run in main.onCreate");
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Requested before setContentView, the last point at which window features may be
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final View decorView = window.getDecorView();
        // Replaced by the next call on API 19 and up, since setSystemUiVisibility sets the whole
        // value, so only older versions keep just the navigation flag.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.activity_fullscreen);

        // 设置广告的id
        Map<String, String> map = new HashMap<String, String>();
        map.put("csjAppid",      "YOUR_CSJ_APP_ID");
        map.put("csjBanner",   "YOUR_CSJ_BANNER_ID");
        map.put("csjSplash",   "YOUR_CSJ_SPLASH_ID");
        map.put("csjplaque",   "YOUR_CSJ_PLAQUE_ID");
        map.put("csjFullvideo", "YOUR_CSJ_FULLVIDEO_ID");
        map.put("csjReward",  "YOUR_CSJ_REWARD_ID");
        map.put("csjMessage",  "");

        map.put("ylhAppid", "YOUR_YLH_APP_ID");
        map.put("ylhBanner", "YOUR_YLH_BANNER_ID");
        map.put("ylhSplash", "YOUR_YLH_SPLASH_ID");
        map.put("ylhplaque", "YOUR_YLH_PLAQUE_ID");
        map.put("ylhReward", "YOUR_YLH_REWARD_ID");
        // setAdConfig, setAppKey and setProjectId all run before the permission check below, so
        // they precede DsAdManager.onCreate on every path.
        DsAdManager.getInstance(this).setAdConfig(map);

        // 同时进行统计的配置
        DsAdManager.getInstance(this).setAppKey("YOUR_UMENG_APP_KEY");

        // 设置项目id
        DsAdManager.getInstance(this).setProjectId("zpw02");

        // Below API 23 permissions are granted at install time, so ads start without a request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        }
        else {
            DsAdManager.getInstance(this).onCreate();
        }

        //网页展示
        webView = findViewById(R.id.forum_context);
        // 设置支持dom storage，否则localstorage无法使用
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 支持跨域
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // 1024*1024*100 caps the application cache at 104,857,600 bytes (100 MB), stored under the
        // app's cache directory.
        webView.getSettings().setAppCacheMaxSize(1024*1024*100);
        String appCacheDir = this.getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCacheDir);
        // The game page is loaded from a file URL, so these file settings govern what its scripts
        // may load.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        //加载游戏页面
        webView.loadUrl(mGameUrl);
        webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        //window对象添加一个名为control的接口对象
        webView.addJavascriptInterface(new WebViewJavaScriptFunction() {
                @Override
                public void onJsFunctionCalled(String tag) {
                }

                // Returns its value to JavaScript synchronously, so the page can check readiness
                // before calling showVideo.
                @JavascriptInterface
                public boolean isVideoReady(){
                    Log.d(TAG, "run in JsInteration.showBanner");
                    return DsAdManager.getInstance().isVideoReady();
                }

                // Methods exposed to JavaScript are not called on the UI thread, so each ad call
                // is posted through runOnUiThread on DsAdManager's activity.
                @JavascriptInterface
                public void showBanner(){
                    Log.d(TAG, "run in JsInteration.showBanner");
                    //调用banner广告
                    DsAdManager.getInstance().activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DsAdManager.getInstance().openBanner();
                        }
                    });
                }

                @JavascriptInterface
                public void hideBanner(){
                    Log.d(TAG, "run in JsInteration.hideBanner");
                    //关闭banner广告
                    DsAdManager.getInstance().activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DsAdManager.getInstance().closeBanner();
                        }
                    });
                }

                @JavascriptInterface
                public void showPlaque(){
                    Log.d(TAG, "run in JsInteration.showPlaque");
                    //调用插屏广告
                    DsAdManager.getInstance().activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DsAdManager.getInstance().showPlaque();
                        }
                    });

                }

                @JavascriptInterface
                public void showVideo(){
                    Log.d(TAG, "run in JsInteration.showVideo");
                    DsAdManager.getInstance().activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //调用视频广告
                            class CallbackObj implements DsADRewardVideoListener {
                                /**
                                 * Maps the three video events to the strings start, close and
                                 * reward for the page; onError is empty, so the page hears nothing
                                 * when a video fails.
                                 */
                                @Override
                                public void onStart() {
                                    Log.d("dsAd", "视频广告开始播放");
                                    AdCallback("start");
                                }
                                @Override
                                public void onClose(){
                                    Log.d("dsAd", "视频广告关闭");
                                    AdCallback("close");
                                }
                                @Override
                                public void onReward() {
                                    Log.d("dsAd", "视频广告播放完成");
                                    AdCallback("reward");
                                }
                                @Override
                                public void onError(String code, String Error){}
                            }

                            // A new listener is created on every showVideo call, each reporting
                            // through this activity's AdCallback.
                            DsAdManager.getInstance().openVideo(new CallbackObj());
                        }
                    });
                }
            }, "control");

    }


    @Override
    protected void onPause() {
        Log.d(TAG, "run in main.onPause");
        // Ads are paused first, then the web view: pauseTimers stops JavaScript timers and layout
        // work for all web views in the process, and onPause pauses this one; super.onPause runs
        // last.
        DsAdManager.getInstance(this).onPause();
        if(webView != null) {
            Log.d(TAG, "run in main.onPause1");
            webView.pauseTimers();
            webView.onPause();
            Log.d(TAG, "run in main.onPause2");
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "run in main.onDestroy");
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "run in main.onResume");
        View decorView = getWindow().getDecorView();
        // The immersive flags are set again on each resume, so the full-screen layout is restored
        // when returning from another screen; the API 19 replacement works as in onCreate.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        DsAdManager.getInstance(this).onResume();
        if(webView != null) {
            Log.d(TAG, "run in main.onResume1");
            // resumeTimers undoes the process-wide pauseTimers from onPause, then onResume resumes
            // this view.
            webView.resumeTimers();
            webView.onResume();
            Log.d(TAG, "run in main.onResume1");
        }
        super.onResume();
    }

    private void testMethod(X5WebView webView) {
    }

    public void AdCallback(String state) {
        // javascript: URLs run in the current page, so state reward becomes the call
        // DsAdCallback('reward'); state is placed between the quotes as is, and here it is only
        // start, close or reward.
        webView.loadUrl("javascript:DsAdCallback('" + state + "');");
    }
}
