package com.jd.lib.shareorder;

/**
 * The network-error view's reload asks for the report again, as the retry does.
 */
final class ReportDetailReloadListener extends ReportDetailRetryListener {

    ReportDetailReloadListener(CommentReportDetailActivity activity) {
        super(activity);
    }
}
