/*
 * Sends one exposure report for the tag row when run. The fragment's activity, category ids and
 * sku are read at run time, not when the runnable is built.
 */
package com.jd.lib.shareorder;

import com.jd.lib.shareorder.utils.ReportTracker;

/**
 * Reports that the tag row was shown.
 */
final class TagExposureRunnable implements Runnable {

    final CommentListFragment fragment;

    TagExposureRunnable(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // The extra value is the category ids and the sku joined by an underscore. A null
        // categoryIds shows as "null" before the underscore, since string concatenation prints
        // null that way.
        ReportTracker.sendExposureData(fragment.thisActivity, "Productdetail_Comment", "CommentsShare_LabelExpo",
                fragment.categoryIds + "_" + fragment.sku);
    }
}
