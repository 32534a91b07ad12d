// Stand-in for the shop app's status bar tinting, which the plug-in's screens leave off.
package com.weltetia.common.unification.statusbar;

import android.app.Activity;

public class UnStatusBarTintUtil {

    public static boolean isEnable(Activity activity) {
        return false;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
