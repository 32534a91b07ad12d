package com.jd.lib.shareorder;

import com.jd.lib.shareorder.entity.GeneralTagInfo;
import com.jd.lib.shareorder.utils.ReportTracker;

/**
 * Reports that one general tag was shown.
 */
final class GeneralTagExposureRunnable implements Runnable {

    final CommentListFragment fragment;
    final GeneralTagInfo info;

    GeneralTagExposureRunnable(CommentListFragment fragment, GeneralTagInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void run() {
        ReportTracker.sendExposureData(fragment.thisActivity, "Productdetail_Comment", "CommentsShare_CommonLabelExpo",
                info.name + "_" + fragment.categoryIds + "_" + fragment.sku);
    }
}
