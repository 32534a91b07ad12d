// Stand-in for the shop app's screen metrics (older package of the same helper).
package com.weltetia.jdsdk.utils;

public class DPIUtil {

    public static int dip2px(float dp) {
        return com.weltetia.sdk.utils.DPIUtil.dip2px(dp);
    }
}
