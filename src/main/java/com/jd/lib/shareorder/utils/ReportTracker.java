/*
 * Thin wrappers over JDMtaUtils.sendExposureData that put the page id, page parameter, event id
 * and event parameter in the order that call takes; sendExposureData passes an empty page
 * parameter.
 */
package com.jd.lib.shareorder.utils;

import android.content.Context;

import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Reports what was shown to the shop app's analytics.
 */
public class ReportTracker {

    public static void sendExposureData(Context context, String pageId, String eventId, String eventParam) {
        JDMtaUtils.sendExposureData(context, eventId, eventParam, pageId, "");
    }

    public static void trackExposureWithPageParam(Context context, String pageId, String pageParam, String eventId, String eventParam) {
        JDMtaUtils.sendExposureData(context, eventId, eventParam, pageId, pageParam);
    }

    /**
     * One exposure event of a module of a page: pageName is the event id, module the page id.
     */
    public static void report(Context context, String module, String category, String pageName, String params) {
        // The argument order differs from the other two methods: category travels as the page
        // parameter.
        JDMtaUtils.sendExposureData(context, pageName, params, module, category);
    }
}
