/*
 * Application class of the plug-in: it installs MultiDex while the base context is attached, then
 * initializes the global mall settings and the core library gateway in onCreate.
 */
package com.jd.lib.shareorder;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.weltetia.common.auraSetting.AuraGlobalSetting;
import com.weltetia.corelib.CoreLibGateWay;

public class PluginApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AuraGlobalSetting.initJdMallBaseApplication(this);
        CoreLibGateWay.init(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes classes from the secondary dex files available
        // to the initialization that follows.
        MultiDex.install(base);
    }
}
