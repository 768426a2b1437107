/*
 * Application start-up that sets up PrefsUtils with this application. It then starts the X5 web
 * environment through QbSdk, logging whether the X5 core was used.
 */
package com.obriria.app.http;

import androidx.multidex.MultiDexApplication;

import com.tencent.mm.opensdk.utils.Log;
import com.tencent.smtt.sdk.QbSdk;

import app.util.PrefsUtils;

public class FullOilApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before X5 initialization.
        PrefsUtils.init(this);
        initX5Environment();
    }

    public final void initX5Environment() {
        QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Log.e("FullOilApp", " onViewInitFinished is ======== >>> " + isX5Core);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        // Uses the application context, so no activity is held by the SDK.
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }
}
