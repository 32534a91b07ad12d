// Stand-in for the shop app's start-up of a plug-in: it hands the application to the SDK and starts
// Fresco, which the plug-in's image views need. SoLoader runs in test mode: this host is Robolectric.
package com.weltetia.common.auraSetting;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.weltetia.jdsdk.JdSdk;

public class AuraGlobalSetting {

    public static void initJdMallBaseApplication(Application application) {
        JdSdk.getInstance().setApplication(application);
        SoLoader.setInTestMode();
        Fresco.initialize(application);
    }
}
