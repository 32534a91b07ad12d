/*
 * A do-nothing CommentReportDetailView that absorbs the report presenter's calls while no screen
 * is attached.
 */
package com.jd.lib.shareorder.presenter.view;

import com.jd.lib.shareorder.entity.ReportData;
import com.weltetia.common.entity.ShareInfo;

/**
 * Stands for the report screen while none is attached: every call does nothing.
 */
public class NullCommentReportDetailView implements CommentReportDetailView {

    @Override
    public void onShowErrorView(boolean showRetry) {
    }

    @Override
    public void onEnd(ReportData data, String imageUrl) {
    }

    @Override
    public void onShare(ShareInfo shareInfo) {
    }

    /**
     * Returns the empty string whatever resId is, so any text the presenter builds while detached
     * comes out empty and is shown nowhere.
     */
    @Override
    public String getString(int resId, Object... formatArgs) {
        return "";
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
