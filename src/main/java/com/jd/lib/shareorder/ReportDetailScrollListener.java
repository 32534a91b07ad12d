package com.jd.lib.shareorder;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshLoadMoreScrollView;

/**
 * Shows the to-top button once the report is scrolled down by more than half the screen.
 */
final class ReportDetailScrollListener implements PullToRefreshLoadMoreScrollView.OnScrollListener {

    final CommentReportDetailActivity activity;

    ReportDetailScrollListener(CommentReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        boolean far = scrollY > activity.getResources().getDisplayMetrics().heightPixels / 2;
        activity.mToTopView.setVisibility(far ? View.VISIBLE : View.GONE);
    }
}
