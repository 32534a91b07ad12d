/*
 * Static helpers that parse an id to a long, send a click event with its page id to the analytics
 * utility, and build a short exception text.
 */
package com.jd.lib.shareorder.util;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Small helpers for ids and error reports.
 */
public class IdUtil {

    /**
     * The numeric id of a sku, or 0 when it is not a number.
     */
    public static long parseId(String id) {
        try {
            // A null id also throws NumberFormatException and so gives 0, as does a number beyond
            // the long range.
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void onClick(String eventId, String param, String pageClass, String lastEventId) {
        JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplicationContext(), eventId, pageClass, param, lastEventId);
    }

    public static String getExceptionMessage(Exception e) {
        // Class name and message, for example "IOException:timeout"; a null message shows as
        // "null".
        return e.getClass().getSimpleName() + ":" + e.getMessage();
    }
}
