// Stand-in for the shop app's shared preferences helper.
package com.weltetia.jdsdk.utils;

import com.weltetia.common.utils.CommonUtil;

public class SharedPreferencesUtil {

    public static boolean getBoolean(String key, boolean defaultValue) {
        return CommonUtil.getJdSharedPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        CommonUtil.getJdSharedPreferences().edit().putBoolean(key, value).apply();
    }
}
