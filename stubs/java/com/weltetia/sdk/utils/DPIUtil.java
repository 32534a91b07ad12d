// Stand-in for the shop app's screen metrics.
package com.weltetia.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DPIUtil {

    private static DisplayMetrics metrics(Context context) {
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // Without a context, density comes from Resources.getSystem(), the system's metrics.
        return dip2px(null, dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int getAppWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getAppHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }
}
