/*
 * A WebView from QbSdk's package that enables JavaScript as soon as it is built from layout
 * attributes.
 */
package com.tallalia.zhipaiwu.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // 游戏页面依赖脚本
        getSettings().setJavaScriptEnabled(true);
    }
}
