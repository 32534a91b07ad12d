package com.jd.lib.shareorder;

import android.view.View;

/**
 * The title's back arrow closes the report.
 */
final class ReportDetailCloseListener implements View.OnClickListener {

    final CommentReportDetailActivity activity;

    ReportDetailCloseListener(CommentReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
