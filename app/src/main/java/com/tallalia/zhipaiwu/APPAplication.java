/*
 * Sets up the X5 web engine when the app process starts: QbSdk.initX5Environment runs with a
 * callback that only logs whether view initialization succeeded, and X5CorePreLoadService is then
 * started.
 */
package com.tallalia.zhipaiwu;

import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

public class APPAplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean success) {
                //x5內核初始化完成的回调
                Log.d("app"," onViewInitFinished is " + success);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
        // Started right after initialization is requested, without waiting for the callback.
        startService(new Intent(this, X5CorePreLoadService.class));
    }
}
