package com.jd.lib.shareorder;

/**
 * Shows the report screen's error view.
 */
final class ShowErrorViewRunnable implements Runnable {

    final CommentReportDetailActivity activity;
    final boolean showRetry;

    ShowErrorViewRunnable(CommentReportDetailActivity activity, boolean showRetry) {
        this.activity = activity;
        this.showRetry = showRetry;
    }

    @Override
    public void run() {
        activity.showErrorView(showRetry);
    }
}
