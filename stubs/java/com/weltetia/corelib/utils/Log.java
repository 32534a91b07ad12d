// Stand-in for the shop app's debug log.
package com.weltetia.corelib.utils;

public class Log {

    public static boolean D = true;
    public static boolean E = true;

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }
}
