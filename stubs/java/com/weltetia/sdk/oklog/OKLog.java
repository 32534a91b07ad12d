// Stand-in for the shop app's debug log.
package com.weltetia.sdk.oklog;

public class OKLog {

    public static boolean D = true;

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }
}
