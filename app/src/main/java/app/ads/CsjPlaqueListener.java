/*
 * Tracks the csj plaque express ad. On load it stores the first ad in the manager, registers
 * itself for that ad's interaction events and sets the ready flag at once, with no separate
 * caching step. Shows are reported to MobclickAgent, and dismissal asks the manager to reload.
 */
package app.ads;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

// 穿山甲插屏：加载完成即就绪，关闭后重新加载
public class CsjPlaqueListener implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {
    private final DsAdManager manager;

    public CsjPlaqueListener(DsAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(int code, String message) {
        Log.e("dsAd", "csj plaque error, code:" + code + ", message:" + message);
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "csj_plaque", "onError");
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // Only the first ad of the list is used, and a null or empty list leaves the earlier ready
        // state untouched.
        if (ads == null || ads.isEmpty()) {
            return;
        }
        DsAdManager.setCsjPlaqueAd(manager, ads.get(0)).setExpressInteractionListener(this);
        DsAdManager.setCsjPlaqueReady(manager, true);
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "csj_plaque", "loaded");
    }

    @Override
    public void onAdShow() {
        MobclickAgent.onEvent(DsAdManager.getActivity(manager), "csj_plaque", "show");
    }

    @Override
    public void onAdDismiss() {
        DsAdManager.reloadAds(manager);
    }
}
