/* The ylh (GDT) ad SDK's version numbers, which the ads log at start. */
package com.qq.e.comm.managers.status;

public class SDKStatus {

	// 返回SDK版本号
    public static final String getSDKVersion() {
        return "4.174";
    }

	// 返回SDK版本码
    public static final int getSDKVersionCode() {
        return 100;
    }

	// 返回集成SDK版本号
    public static final String getIntegrationSDKVersion() {
        // Integration version extends the "4.174" SDK version with a further ".1044" component.
        return "4.174.1044";
    }

    public static final int STUB_IDENTITY = 1;

    /**
     * Compile-time constants like this are inlined into callers, so changing it requires
     * recompiling them.
     */
    public static final boolean isNoPlugin = false;
}
