/*
 * Runs ads from two networks, tagged "csj" and "ylh", for one Activity. The config setters fill
 * static app and unit ids. onCreate builds the csj loader and calls loadAllAds, and each load
 * hands a listener object this manager. Those listeners report back through the static get/set
 * helpers, setting the *Ready flags that the show methods read. Each show path either clears a
 * flag or calls loadAllAds again so that a replacement is requested. Splash screens are launched
 * from onResume, but only after onCreate has run, and DsAdConfig sets how often they may appear.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tallalia.dsad.DsADInterstitialListener;
import com.tallalia.dsad.DsADRewardVideoListener;
import com.tallalia.dsad.SplashActivity;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.managers.status.SDKStatus;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.Map;
import java.util.Random;

public class DsAdManager {
    /**
     * Ids are static, so every instance reads the same values; loadAllAds and showSplash skip any
     * unit whose id is the empty string, and a null id reaching those isEmpty checks throws
     * NullPointerException.
     */
    public static String csjAppId = "";
    public static String csjBannerUnitId = "";
    public static String csjSplashUnitId = "";
    public static String csjPlaqueUnitId = "";
    public static String csjFullVideoUnitId = "";
    public static String csjRewardUnitId = "";
    public static String csjMessage = "";
    public static String ylhAppId = "";
    public static String ylhBannerUnitId = "";
    public static String ylhSplashUnitId = "";
    public static String ylhPlaqueUnitId = "";
    public static String ylhRewardUnitId = "";
    public static String appKey = "";
    public static String appKey2 = "";
    public String adTag = "";
    /**
     * Logging starts on and stays on until setDebug(false) is called.
     */
    public boolean debug = true;
    /**
     * Set only by the first getInstance(Activity) call; later calls ignore their argument, so
     * activity stays the first one passed in.
     */
    public static DsAdManager instance;
    public Activity activity;

    /**
     * Wall-clock milliseconds of the last splash launch; starting at 0 makes the first interval
     * check in showSplash pass.
     */
    public long lastSplashTime = 0;
    /**
     * Static gate set by onCreate and read by onResume; it is separate from
     * DsAdConfig.splashEnabled, which showSplash checks.
     */
    public static boolean splashEnabled = false;

    public FrameLayout bannerContainer;
    public boolean bannerShowing = false;
    /**
     * Ready flags are set by the listener classes through the static setters and read by the show
     * methods. loadAllAds requests a unit only while its flag is false.
     */
    public boolean csjPlaqueReady = false;
    public boolean csjFullVideoReady = false;
    public boolean csjRewardReady = false;
    public boolean ylhPlaqueReady = false;
    /**
     * When false, isYlhVideoReady returns false whatever state ylhRewardAd is in.
     */
    public boolean ylhVideoEnabled = false;

    /**
     * Stays null until onCreate, so openBanner and the csj branches of loadAllAds depend on
     * onCreate having run.
     */
    public TTAdNative csjAdLoader = null;
    public TTNativeExpressAd csjPlaqueAd;
    public TTFullScreenVideoAd csjFullVideoAd;
    public TTRewardVideoAd csjRewardAd;

    public RewardVideoAD ylhRewardAd = null;
    public UnifiedInterstitialAD ylhPlaqueAd = null;

    /**
     * Stored by showInterstitial and openVideo so that callback classes can fetch them with
     * getInterstitialListener and getRewardListener.
     */
    public DsADInterstitialListener interstitialListener;
    public DsADRewardVideoListener rewardListener;

    public DsAdManager(Activity newActivity) {
        activity = newActivity;
    }

    /**
     * Lazy singleton with no synchronization; the first caller's Activity is the one the manager
     * keeps.
     */
    public static DsAdManager getInstance(Activity newActivity) {
        if (instance == null) {
            instance = new DsAdManager(newActivity);
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Activity) has been called.
     */
    public static DsAdManager getInstance() {
        return instance;
    }

    // 供广告回调类访问的辅助方法
    public static TTFullScreenVideoAd setCsjFullVideoAd(DsAdManager manager, TTFullScreenVideoAd ad) {
        // Each helper assigns the field and returns the same value, so a listener can update the
        // manager and use the result in one expression.
        manager.csjFullVideoAd = ad;
        return ad;
    }

    public static TTNativeExpressAd setCsjPlaqueAd(DsAdManager manager, TTNativeExpressAd ad) {
        manager.csjPlaqueAd = ad;
        return ad;
    }

    public static TTRewardVideoAd setCsjRewardAd(DsAdManager manager, TTRewardVideoAd ad) {
        manager.csjRewardAd = ad;
        return ad;
    }

    public static DsADInterstitialListener setInterstitialListener(DsAdManager manager, DsADInterstitialListener listener) {
        manager.interstitialListener = listener;
        return listener;
    }

    public static DsADRewardVideoListener setRewardListener(DsAdManager manager, DsADRewardVideoListener listener) {
        manager.rewardListener = listener;
        return listener;
    }

    public static void reloadAds(DsAdManager manager) {
        // loadAllAds requests only units that have an id and are not ready, so this does not
        // reload ads that are already loaded.
        manager.loadAllAds();
    }

    public static boolean setCsjFullVideoReady(DsAdManager manager, boolean ready) {
        manager.csjFullVideoReady = ready;
        return ready;
    }

    public static Activity getActivity(DsAdManager manager) {
        return manager.activity;
    }

    public static boolean setYlhVideoEnabled(DsAdManager manager, boolean enabled) {
        manager.ylhVideoEnabled = enabled;
        return enabled;
    }

    public static TTRewardVideoAd getCsjRewardAd(DsAdManager manager) {
        return manager.csjRewardAd;
    }

    public static boolean setYlhPlaqueReady(DsAdManager manager, boolean ready) {
        manager.ylhPlaqueReady = ready;
        return ready;
    }

    public static TTFullScreenVideoAd getCsjFullVideoAd(DsAdManager manager) {
        return manager.csjFullVideoAd;
    }

    public static boolean setCsjPlaqueReady(DsAdManager manager, boolean ready) {
        manager.csjPlaqueReady = ready;
        return ready;
    }

    public static DsADInterstitialListener getInterstitialListener(DsAdManager manager) {
        return manager.interstitialListener;
    }

    public static boolean setCsjRewardReady(DsAdManager manager, boolean ready) {
        manager.csjRewardReady = ready;
        return ready;
    }

    public static boolean isBannerShowing(DsAdManager manager) {
        return manager.bannerShowing;
    }

    public static FrameLayout getBannerContainer(DsAdManager manager) {
        return manager.bannerContainer;
    }

    public static boolean openPlaque(DsAdManager manager) {
        // Same result as showPlaque: true only when some network actually showed an interstitial.
        return manager.showPlaque();
    }

    public static boolean isDebug(DsAdManager manager) {
        return manager.debug;
    }

    public static DsADRewardVideoListener getRewardListener(DsAdManager manager) {
        return manager.rewardListener;
    }

    public static TTNativeExpressAd getCsjPlaqueAd(DsAdManager manager) {
        return manager.csjPlaqueAd;
    }

    // 广告初始化（获得权限之后）
    public void onCreate() {
        if(debug)
            Log.d("dsAd", "run in onCreate, project:" + adTag + ", ylh sdk:" + SDKStatus.getIntegrationSDKVersion());
        // Analytics start with the static appKey, so setAppKey has to be called before onCreate.
        MobclickAgent.init(activity, appKey);
        // The loader has to exist before loadAllAds, because every csj request goes through it.
        csjAdLoader = TTAdSdk.getAdManager().createAdNative(activity);
        loadAllAds();
        // 之后的 onResume 展示开屏
        splashEnabled = true;
    }

    public void onPause() {
    }

    public void onResume() {
        Log.i("dsAd", "run in DsAdManager:onResume");
        // Every resume is counted; showSplash applies its own enable flag and interval throttle,
        // so a resume may show nothing.
        MobclickAgent.onEvent(activity, "dsAd", "onResume");
        MobclickAgent.onResume(activity);
        if(splashEnabled){
            showSplash();
        }
    }

    public void setBannerPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom){
    }

    public void setDebug(Boolean newDebug) {
        debug = newDebug;
        Log.d("dsAd", "setDebug:" + newDebug);
    }

    public void setAdConfig(Map<String, String> config) {
        // Keys are read as given, including the lowercase "csjplaque" and "ylhplaque"; any key
        // absent from the map stores null in the matching id.
        setCsjConfig(config.get("csjAppid"), config.get("csjBanner"), config.get("csjSplash"), config.get("csjplaque"), config.get("csjFullvideo"), config.get("csjReward"), config.get("csjMessage"));
        setYlhConfig(config.get("ylhAppid"), config.get("ylhBanner"), config.get("ylhSplash"), config.get("ylhplaque"), config.get("ylhReward"));
    }

    public void setProjectId(String projectId) {
        adTag = projectId;
        if(debug)
            Log.d("dsAd", "setProjectId:" + projectId);
    }

    public void setCsjConfig(String newAppId, String bannerUnitId, String splashUnitId, String plaqueUnitId, String fullVideoUnitId, String rewardUnitId, String newMessage) {
        // Values are stored unchecked into static fields; they only take effect on the next
        // loadAllAds, openBanner or showSplash call.
        csjAppId = newAppId;
        csjBannerUnitId = bannerUnitId;
        csjSplashUnitId = splashUnitId;
        csjPlaqueUnitId = plaqueUnitId;
        csjFullVideoUnitId = fullVideoUnitId;
        csjRewardUnitId = rewardUnitId;
        csjMessage = newMessage;

        if(debug)
            Log.d("dsAd", "csj ad_config, appid:" + csjAppId + ", banner:" + csjBannerUnitId + ", splash:" + csjSplashUnitId + ", fullvideo:" + csjFullVideoUnitId + ",reward:" + csjRewardUnitId + ", message:" + csjMessage);
    }

    public void setYlhConfig(String newAppId, String bannerUnitId, String splashUnitId, String plaqueUnitId, String rewardUnitId) {
        ylhAppId = newAppId;
        ylhBannerUnitId = bannerUnitId;
        ylhSplashUnitId = splashUnitId;
        ylhPlaqueUnitId = plaqueUnitId;
        ylhRewardUnitId = rewardUnitId;

        if(debug)
            Log.d("dsAd", "ylh ad_config, appid:" + ylhAppId + ", banner:" + ylhBannerUnitId + ", splash:" + ylhSplashUnitId + ",reward:" + ylhRewardUnitId);
    }

    public void setAppKey(String newAppKey) {
        // Read once by MobclickAgent.init inside onCreate, so changing it later has no effect on
        // that init.
        appKey = newAppKey;
        if(debug)
            Log.d("dsAd", "setAppKey:" + newAppKey);
    }

    public void setAppKey2(String newAppKey2) {
        appKey2 = newAppKey2;
        if(debug)
            Log.d("dsAd", "setAppKey:" + newAppKey2);
    }

    // 静态广告已加载就绪
    public boolean isPlaqueReady() {
        if(debug)
            Log.d("dsAd", "isStaticPlaqueReady:" + csjPlaqueReady);
        // Returns true if either network has an interstitial ready; when neither does, it also
        // starts loadAllAds as a side effect.
        if(!csjPlaqueReady && !ylhPlaqueReady){
            this.loadAllAds();
            return false;
        }
        return true;
    }

    // 显示横幅广告，放在页面底部
    public void openBanner() {
        // Set before the request is made, so isBannerShowing reports true while the banner is
        // still loading.
        bannerShowing = true;
        // The container is built once, attached to the content view at full width along the
        // bottom, and reused by later opens and closes.
        if (bannerContainer == null) {
            bannerContainer = new FrameLayout(activity);
            activity.addContentView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        MobclickAgent.onEvent(activity, "dsAd", "bannerOpen");
        // Each open sends a new single-ad request at 600x90; the view is placed by
        // CsjBannerListener, which receives this manager.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(csjBannerUnitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600, 90)
                .build();
        csjAdLoader.loadBannerExpressAd(adSlot, new CsjBannerListener(this));

        if(debug) Log.d("dsAd", "openBanner");
    }

    public void closeBanner() {
        // The flag is cleared even when no container exists yet. removeAllViews empties the
        // container but keeps it for the next openBanner.
        bannerShowing = false;
        if (bannerContainer == null) {
            return;
        }
        bannerContainer.removeAllViews();
        MobclickAgent.onEvent(activity, "dsAd", "bannerClose");

        if(debug) Log.d("dsAd", "closeBanner");
    }

    // 显示静态插屏广告
    public final boolean showPlaque(){
        if(debug) Log.d("dsAd", "run in _openPlaque0");
        // isPlaqueReady has already triggered a load when it returns false; this path logs the
        // miss and returns without trying any network.
        if (!this.isPlaqueReady()) {
            if(debug) Log.d("dsAd", "run in _openPlaque not ready");
            MobclickAgent.onEvent(activity, "dsAd", "_openPlaqueNotReady");

            this.loadAllAds(); //重新加载
            return false;
        }
        if(debug) Log.d("dsAd", "run in _openPlaque1");

        // Example with plaqueRatios of {50, 100}: a curPer of 30 tries csj first and then ylh,
        // while a curPer of 70 passes only index 1 and tries only ylh.
        int curPer = new Random().nextInt(100);

        // plaqueRatios is read as cumulative percent thresholds; curPer is 0..99, and every entry
        // above it is tried in index order, so a later slot can still win when an earlier
        // network is not ready.
        for(int i=0; i< DsAdConfig.plaqueRatios.length; i++) {
            if(DsAdConfig.plaqueRatios[i] > curPer) {
                if(debug) Log.d("dsAd", "get plaque idx:" + i + ", per:" + curPer);
                if(i == 0 && showPlaqueOf("csj")){
                    return true;
                }
                if(i == 1 && showPlaqueOf("ylh")){
                    return true;
                }
                if(i == 2 && showPlaqueOf("unity")){
                    return true;
                }
            }
        }

        // Reached when no slot above curPer could show, for example because the only eligible
        // network had no ad loaded.
        if(debug) Log.d("dsAd", "_OpenStaticPlaque fail, curPer:" + curPer);

        // 如果第一次广告失败，则有多个静态广告需要显示
        String adTypes[] = DsAdConfig.staticPlaques.split(";");
        for(int i = 0; i< adTypes.length; i ++){
            if(showPlaqueOf(adTypes[i])){
                if(debug) Log.d("dsAd", "openPlaque ->" + adTypes[i]);
                return true;
            }
        }

        if(debug) Log.d("dsAd", "openStaticPlaque fail");
        // Logged under the "game" event id, unlike the "dsAd" events elsewhere in this class.
        MobclickAgent.onEvent(activity, "game", "_OpenPlaqueFail");
        return false;
    }

    // 按广告平台显示静态插屏
    public final boolean showPlaqueOf(String adType){
        // Clearing the flag after showing means the same ad object is never shown twice, and the
        // next loadAllAds requests a fresh csj interstitial.
        if(adType.equals("csj") && csjPlaqueReady){
            csjPlaqueAd.showInteractionExpressAd(activity);
            csjPlaqueReady = false;
            return true;
        }
        // Same pattern for ylh; ylhPlaqueAd is replaced when loadAllAds next builds a new
        // UnifiedInterstitialAD.
        if(adType.equals("ylh") && ylhPlaqueReady){
            ylhPlaqueAd.show(activity);
            ylhPlaqueReady = false;
            return true;
        }
        return false;
    }

    // 显示激励视频
    public final boolean showVideoOf(String adType){
        // Unlike showPlaqueOf, this leaves csjRewardReady unchanged; ylh readiness is recomputed
        // from the ad object on each call.
        if(adType.equals("csj") && csjRewardReady){
            csjRewardAd.showRewardVideoAd(activity);
            return true;
        }
        if(adType.equals("ylh") && isYlhVideoReady()){
            ylhRewardAd.showAD();
            return true;
        }
        return false;
    }

    // 播放激励视频，优先穿山甲
    public boolean openVideo(DsADRewardVideoListener dsADRewardVideoListener) {
        // The listener is stored before any check, so a false return still replaces the previous
        // one. Short-circuiting tries csj first and reaches ylh only if csj did not show.
        this.rewardListener = dsADRewardVideoListener;
        return isVideoReady() && (showVideoOf("csj") || showVideoOf("ylh"));
    }

    // 弹出插屏广告
    public final boolean showInterstitial(DsADInterstitialListener dsADInterstitialListener) {
        if(debug) Log.d("dsAd", "run in _openIvideo0");
        // Only the csj full-screen video is used here; on a miss the previous interstitialListener
        // is kept, because it is assigned only after this check.
        if (!csjFullVideoReady) {
            loadAllAds(); //重新加载
            return false;
        }

        if(debug) Log.d("dsAd", "run in _openIvideo1");
        this.interstitialListener = dsADInterstitialListener;
        csjFullVideoAd.showFullScreenVideoAd(activity);
        if(debug) Log.d("dsAd", "run in _openIvideo9");

        // csjFullVideoReady is not cleared here, so this reload skips the full-video unit unless a
        // listener has already reset it through setCsjFullVideoReady.
        loadAllAds(); //重新加载

        return true;
    }

    // 激励视频已加载就绪
    public boolean isVideoReady() {
        if(debug) Log.d("dsAd", "isVideoReady:" + csjRewardReady);
        if(!csjRewardReady && !isYlhVideoReady()){
            this.loadAllAds();
            return false;
        }
        return true;
    }

    // 优量汇视频可用、未过期（留5秒余量）且未展示过
    public final boolean isYlhVideoReady() {
        if(!ylhVideoEnabled) return false;
        // Example: with an expiry of 100000 on the elapsedRealtime clock, the ad counts as ready
        // only while elapsedRealtime is below 95000 and hasShown is false.
        return ylhRewardAd != null && SystemClock.elapsedRealtime() < ylhRewardAd.getExpireTimestamp() - 5000 && !ylhRewardAd.hasShown();
    }

    // 重新加载所有广告
    public final void loadAllAds() {
        // A unit whose request is still in flight has its flag false and is requested again, so
        // repeated calls can stack requests for the same unit.
        if (!csjPlaqueUnitId.isEmpty() && !csjPlaqueReady){
            if(debug)
                Log.d("dsAd", "run in loadCsjPlaque, appid:" + csjAppId + ", unitId:" + csjPlaqueUnitId);
            if (!csjPlaqueUnitId.isEmpty() && !csjPlaqueReady) {
                MobclickAgent.onEvent(this.activity, "csj_plaque", "loading");

                // The 600x600 express size and the image size are both passed to the template ad
                // request.
                float expressViewWidth = 600;
                float expressViewHeight = 600;
                //创建广告请求参数AdSlot
                //need to set expressViewAcceptedSize for this expression template ad.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(csjPlaqueUnitId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size
                        .setImageAcceptedSize(600, 600)
                        .build();
                //请求广告，调用插屏广告异步请求接口
                this.csjAdLoader.loadInteractionExpressAd(adSlot, new CsjPlaqueListener(this));
            }

        }
        // The reward name, amount, user id and vertical orientation are sent with every csj reward
        // request.
        if (!csjRewardUnitId.isEmpty() &&!csjRewardReady ){
            if(debug)
                Log.d("dsAd", "run in loadCsjReward, appid:" + csjAppId + ", unitId:" + csjRewardUnitId);
            if (!csjRewardUnitId.isEmpty() && !csjRewardReady) {
                MobclickAgent.onEvent(this.activity, "csj_rVideo", "Loading");
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(csjRewardUnitId) //广告位id
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName("金币") //奖励的名称
                        .setRewardAmount(3)  //奖励的数量
                        .setUserID("user123")//用户id
                        .setOrientation(TTAdConstant.VERTICAL)//期望视频播放的方向：竖屏
                        .build();
                //请求广告
                this.csjAdLoader.loadRewardVideoAd(adSlot, new CsjRewardListener(this));
            }
        }

        // The result is delivered to CsjFullVideoListener, which can store the ad and flag through
        // the static setters.
        if (!csjFullVideoUnitId.isEmpty() && !csjFullVideoReady){
            if(debug)
                Log.d("dsAd", "run in loadCsjFullvideo, appid:" + csjAppId + ", unitId:" + csjFullVideoUnitId);
            if (!csjFullVideoUnitId.isEmpty() && !csjFullVideoReady) {
                MobclickAgent.onEvent(this.activity, "csj_iVideo", "loading");
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(csjFullVideoUnitId) //广告id
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向：竖屏
                        .build();

                //全屏视频广告是单独的类型TTFullScreenVideoAd
                this.csjAdLoader.loadFullScreenVideoAd(adSlot, new CsjFullVideoListener(this));
            }
        }

        // A new RewardVideoAD replaces ylhRewardAd whenever the current one is missing, expired
        // within the 5-second margin, already shown, or ylhVideoEnabled is false.
        if (!ylhRewardUnitId.isEmpty() && !isYlhVideoReady()) {
            if(debug)
                Log.d("dsAd", "run in loadYlhVideo, appid:" + ylhAppId + ", unitId:" + ylhRewardUnitId);
            if (!ylhRewardUnitId.isEmpty() && !isYlhVideoReady()) {
                MobclickAgent.onEvent(this.activity, "ylh_video", "Loading");
                this.ylhRewardAd = new RewardVideoAD(activity, ylhAppId, ylhRewardUnitId, new YlhRewardListener(this));
                this.ylhRewardAd.loadAD();

                if(debug) Log.d("dsAd", "ylh reward start to load");
            }
        }

        if (!ylhPlaqueUnitId.isEmpty() && !ylhPlaqueReady){
            if(debug)
                Log.d("dsAd", "run in loadYlhPlaque, appid:" + ylhAppId + ", unitId:" + ylhPlaqueUnitId);
            if (!ylhPlaqueUnitId.isEmpty() && !ylhPlaqueReady) {
                MobclickAgent.onEvent(this.activity, "ylh_plaque", "Loading");
                // Each call here builds a new UnifiedInterstitialAD, dropping the reference to any
                // previous one that never reported ready.
                this.ylhPlaqueAd = new UnifiedInterstitialAD(activity, ylhAppId, ylhPlaqueUnitId, new YlhPlaqueListener(this));
                this.ylhPlaqueAd.loadAD();

                if(debug) Log.d("dsAd", "ylh plaque start to load");
            }
        }
    }

    // 启动画面部分
    public final void showSplash(){
        // Throttling and launching are skipped entirely when the config switch is off;
        // lastSplashTime is left untouched.
        if(!DsAdConfig.splashEnabled){
            return; // 没开Splash广告
        }

        long curMillis = new Date().getTime();
        // Example: with splashIntervalSeconds of 30, a resume 20000 ms after the last launch is
        // skipped, and one after 30000 ms or more proceeds.
        if(curMillis - lastSplashTime < DsAdConfig.splashIntervalSeconds * 1000){
            if(debug) Log.d("dsAd", "no need to show Splash");
            return;
        }
        // The timestamp is updated before the unit id is checked, so an empty csj id still
        // restarts the interval even though nothing is launched.
        lastSplashTime = curMillis;
        if(debug) Log.d("dsAd", "run in showSplash0");
        // A splash launches only when a csj splash id exists; the ylh app id and splash id are
        // passed along as extras, even when they are empty.
        if(!csjSplashUnitId.isEmpty()){
            Intent intent =new Intent(activity, SplashActivity.class);
            intent.putExtra("unitIdCsjSplash", csjSplashUnitId);
            intent.putExtra("ylhAppid", ylhAppId);
            intent.putExtra("unitIdYlhSplash", ylhSplashUnitId);

            activity.startActivity(intent);
        }
        if(debug) Log.d("dsAd", "run in showSplash9");
    }
}
