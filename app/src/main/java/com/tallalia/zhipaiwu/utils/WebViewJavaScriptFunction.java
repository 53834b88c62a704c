/*
 * A single callback that takes a tag, for objects that page scripts call.
 */
package com.tallalia.zhipaiwu.utils;

// 页面脚本调用的接口对象
public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
