// Stand-in for the shop app's shared preferences helper.
package com.weltetia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.jdsdk.JdSdk;

public class CommonUtil {

    public static SharedPreferences getJdSharedPreferences() {
        return JdSdk.getInstance().getApplicationContext().getSharedPreferences("jdAndroidClient", Context.MODE_PRIVATE);
    }

    public static boolean getBooleanFromPreference(String key, boolean defaultValue) {
        return getJdSharedPreferences().getBoolean(key, defaultValue);
    }
}
