/* Stand-in for the csj ad SDK, which is not served here: its constants. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    int VERTICAL = 1;
}
