// Stand-in for the shop app's network state helper (the http-dns module's copy).
package com.weltetia.sdk.jdhttpdns.utils;

public class NetUtils {

    public static boolean isWifi() {
        return com.weltetia.jdsdk.utils.NetUtils.isWifi();
    }
}
