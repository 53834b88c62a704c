/*
 * Puts a csj banner into the manager's banner container only while isBannerShowing is true, so a
 * banner that loads after the banner was hidden is dropped. Errors and shows are logged and
 * reported to MobclickAgent.
 */
package app.ads;

import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

// 穿山甲横幅：仍需展示时放入横幅容器
public class CsjBannerListener implements TTAdNative.NativeExpressAdListener {
    private final DsAdManager manager;

    public CsjBannerListener(DsAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("dsAd", "csj banner error, code:" + code + ", message:" + message);
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "csj_banner", "onError");
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        if (ads == null || ads.isEmpty() || !DsAdManager.isBannerShowing(manager)) {
            return;
        }
        FrameLayout container = DsAdManager.getBannerContainer(manager);
        // Clearing the container first means each reload replaces the earlier banner view instead
        // of stacking a second one.
        container.removeAllViews();
        container.addView(ads.get(0).getExpressAdView());
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "csj_banner", "show");
    }
}
