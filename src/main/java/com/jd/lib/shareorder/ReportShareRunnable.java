package com.jd.lib.shareorder;

import android.view.View;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;

/**
 * Shows the report's share button, which opens the shop app's share panel.
 */
final class ReportShareRunnable implements Runnable {

    final CommentReportDetailActivity activity;
    final ShareInfo shareInfo;

    ReportShareRunnable(CommentReportDetailActivity activity, ShareInfo shareInfo) {
        this.activity = activity;
        this.shareInfo = shareInfo;
    }

    @Override
    public void run() {
        activity.share.setVisibility(View.VISIBLE);
        activity.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.showShareDialog(activity, shareInfo);
            }
        });
    }
}
