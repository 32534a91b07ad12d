package com.jd.lib.shareorder;

import android.view.View;

/**
 * The data-error view's retry asks for the report again.
 */
class ReportDetailRetryListener implements View.OnClickListener {

    final CommentReportDetailActivity activity;

    ReportDetailRetryListener(CommentReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorView();
        activity.getPresenter().fetchData(activity.reportId);
    }
}
