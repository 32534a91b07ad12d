/*
 * Builds one tracking parameter string and hands it to ReportTracker. begin or beginWithExtra
 * starts a fresh buffer with a prefix, appendIndex and appendIndexedKey add entries that each end
 * in "#", and submit drops the last character, adds the optional suffix, reports and resets the
 * buffer. A begin call must come before any append, because the buffer starts out null.
 */
package com.jd.lib.shareorder;

import android.content.Context;
import android.text.TextUtils;

import com.jd.lib.shareorder.utils.ReportTracker;
import com.weltetia.corelib.utils.Log;

public final class StatBuilder {

    private int maxLength = 100;

    private StringBuffer buffer;

    private String pageName;
    private String module;
    private String category = "";

    private boolean suffixEnabled, suffixSecond;

    private StatBuilder(String pageName, String module, String category) {
        this.pageName = pageName;
        this.module = module;
        this.category = category;
    }

    public static StatBuilder create(String pageName, String module, String category) {
        return new StatBuilder(pageName, module, category);
    }

    /**
     * Example: index 2 and key "x" add "2$x#".
     */
    public final void appendIndexedKey(int index, String key) {
        buffer.append(index).append("$").append(key).append("#");
    }

    public final void appendIndex(int index) {
        buffer.append(index).append("#");
    }

    public final void submit(Context thisContext) {
        if (buffer != null && buffer.length() > 0 && pageName != null) {
            try {
                // Removes the "#" after the last entry, or the prefix's trailing "_" when nothing
                // was appended. Example: begin("10","c",1) then appendIndex(3) gives "c_10_1_3#",
                // which becomes "c_10_1_3", or "c_10_1_3_1" after setSuffixVariant(true).
                buffer.deleteCharAt(buffer.length() - 1);
                String sufStr;
                if (suffixEnabled) {
                    sufStr = suffixSecond ? "_1" : "_2";
                } else {
                    sufStr = "";
                }
                if (!TextUtils.isEmpty(sufStr)) {
                    buffer.append(sufStr);
                }
                final String event_params = buffer.toString();
                ReportTracker.report(thisContext, module, category, pageName, event_params);
                // After the buffer is reset, a second submit without begin sends nothing, because
                // its length is 0.
                buffer = new StringBuffer();
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void begin(String sku, String comment, int ratingSource) {
        buffer = new StringBuffer();
        buffer.append(comment).append("_").append(sku).append("_").append(ratingSource).append("_");
    }

    public final void beginWithExtra(String sku, String comment, int ratingSource, String tag) {
        buffer = new StringBuffer();
        buffer.append(comment).append("_").append(sku).append("_").append(ratingSource).append("_").append(tag).append("_");
    }

    /**
     * Once called, the suffix stays on for every later submit: "_1" for true and "_2" for false.
     */
    public final void setSuffixVariant(boolean suffixSecond) {
        this.suffixEnabled = true;
        this.suffixSecond = suffixSecond;
    }

}
