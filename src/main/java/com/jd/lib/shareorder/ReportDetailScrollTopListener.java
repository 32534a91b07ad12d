package com.jd.lib.shareorder;

import android.view.View;

/**
 * The to-top button scrolls the report back to its start.
 */
final class ReportDetailScrollTopListener implements View.OnClickListener {

    final CommentReportDetailActivity activity;

    ReportDetailScrollTopListener(CommentReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mScrollView.getRefreshableView().scrollTo(0, 0);
    }
}
