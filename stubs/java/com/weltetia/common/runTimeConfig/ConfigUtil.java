// Stand-in for the shop app's remote switches, read from the shared preferences.
package com.weltetia.common.runTimeConfig;

import com.weltetia.common.utils.CommonUtil;

public class ConfigUtil {

    public static String getStringFromPreference(String key) {
        return CommonUtil.getJdSharedPreferences().getString(key, "");
    }
}
