// Stand-in for the shop app's analytics: every call only logs what it would report.
package com.weltetia.jdsdk.mta;

import android.content.Context;
import android.util.Log;

public class JDMtaUtils {

    private static final String TAG = "JDMtaUtils";
    /**
     * Holds the event id of the latest call here; for sendPagePv that is the page id.
     */
    private static String lastEventId = "";

    private static void log(String kind, String eventId, String... values) {
        lastEventId = eventId;
        Log.d(TAG, kind + " " + eventId + " " + String.join("|", values));
    }

    public static String getLastEventId() {
        return lastEventId;
    }

    public static void onClick(Context context, String eventId, String pageClass) {
        log("click", eventId, pageClass);
    }

    public static void onClick(Context context, String eventId, String pageClass, String eventParam) {
        log("click", eventId, pageClass, eventParam);
    }

    public static void onClickWithPageId(Context context, String eventId, String pageClass, String pageId) {
        log("click", eventId, pageClass, pageId);
    }

    public static void onClickWithPageId(Context context, String eventId, String pageClass, String eventParam, String pageId) {
        log("click", eventId, pageClass, eventParam, pageId);
    }

    public static void sendCommonData(Context context, String eventId, String eventParam, String eventFunc, String pageClass,
                                      String pageParam, String nextClass, String nextParam, String pageId) {
        // eventFunc, pageParam, nextClass and nextParam are not logged.
        log("common", eventId, eventParam, pageClass, pageId);
    }

    public static void sendPagePv(Context context, Object page, String pageParam, String pageId, String shopId) {
        // shopId is not logged.
        log("pv", pageId, String.valueOf(page), pageParam);
    }

    public static void sendExposureData(Context context, String eventId, String eventParam, String pageId, String pageParam) {
        log("exposure", eventId, eventParam, pageId, pageParam);
    }
}
