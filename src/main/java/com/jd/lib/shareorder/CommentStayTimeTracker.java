package com.jd.lib.shareorder;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jd.lib.shareorder.utils.ReportTracker;

/**
 * Times how long the list is looked at under each tag and builds the labels of the list's
 * analytics events. enterPage reports the time spent under the tag being left and starts timing
 * the next one.
 */
public final class CommentStayTimeTracker {

    private static final CommentStayTimeTracker INSTANCE = new CommentStayTimeTracker();

    /**
     * Whether stay time is reported at all.
     */
    public boolean enabled;
    /**
     * Whether the default good-review card may still report that it was shown.
     */
    public boolean exposeEnabled;
    private String sku;
    private String category;
    private long startedAt;
    private long spent;
    private boolean timing;

    public static CommentStayTimeTracker getInstance() {
        return INSTANCE;
    }

    public void setExpoTag(String sku, String category) {
        this.sku = sku;
        this.category = category;
    }

    public String getPageName() {
        return "Productdetail_Comment";
    }

    public void resumeTiming() {
        if (!timing) {
            timing = true;
            startedAt = SystemClock.uptimeMillis();
        }
    }

    public void pauseTiming() {
        if (timing) {
            timing = false;
            spent += SystemClock.uptimeMillis() - startedAt;
        }
    }

    private long takeSpent() {
        long total = spent + (timing ? SystemClock.uptimeMillis() - startedAt : 0);
        spent = 0;
        startedAt = SystemClock.uptimeMillis();
        return total;
    }

    public void enterPage(Context context, String tagName, int pages, String tagId, String cs, String testId) {
        long time = takeSpent();
        if (enabled && time > 0) {
            ReportTracker.sendExposureData(context, getPageName(), "CommentsShare_StayTime",
                    buildSixLabels(category, sku, String.valueOf(pages), tagName, tagId, testId) + "_" + label(cs) + "_" + time);
        }
    }

    private static String label(String value) {
        return TextUtils.isEmpty(value) ? "-100" : value;
    }

    public String buildThreeLabels(String tagName, String tagId, String testId) {
        return label(tagName) + "_" + label(tagId) + "_" + label(testId);
    }

    public String buildSixLabels(String category, String sku, String guid, String tagName, String tagId, String testId) {
        return label(category) + "_" + label(sku) + "_" + label(guid) + "_" + buildThreeLabels(tagName, tagId, testId);
    }
}
