// Stand-in for the shop app's user settings: video autoplay on Wi-Fi, on unless turned off.
package com.weltetia.common.utils;

public class JDSettingUtils {

    public static boolean isWifiVideoAutoPlay() {
        return CommonUtil.getJdSharedPreferences().getBoolean("wifi_video_auto_play", true);
    }
}
