/*
 * A started service that asks QbSdk to pre-initialise its web core. When the view-init callback
 * arrives, it logs whether the X5 core is in use and stops itself. Binding returns null.
 */
package com.tallalia.zhipaiwu;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

// 预加载 X5 内核，完成后自行停止
public class X5CorePreLoadService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        QbSdk.preInit(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.d("app", "X5 core preloaded: " + isX5Core);
                stopSelf();
            }
        });
        // Because the service is not sticky, the system does not restart it if the process dies
        // during the preload.
        return START_NOT_STICKY;
    }
}
