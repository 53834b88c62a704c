/*
 * Holds mutable static settings that the ad code reads. The tests overwrite some of them and
 * restore them afterwards, so they act as shared global state.
 */
package app.ads;

// 广告配置
public class DsAdConfig {
    public static int csjType = 1;
    public static int ylhType = 2;
    // 开屏广告选中各平台的百分比，按 类型 - 1 取值
    public static int[] adPercents = {50, 50};
    // 插屏广告的累计百分比阈值，0 为穿山甲，1 为优量汇
    public static int[] plaqueRatios = {50, 100};
    // 按概率未能展示时，插屏依次尝试的平台
    public static String staticPlaques = "csj;ylh";
    public static boolean splashEnabled = true;
    public static int splashIntervalSeconds = 30;
    public static int timeoutSeconds = 3;
    public static boolean csjEnabled = true;
    public static boolean ylhEnabled = true;
}
