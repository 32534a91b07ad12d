/*
 * Callbacks for the report screen: the loaded report with its image URL, share info, an error view
 * with or without retry, and progress. getString lets the presenter build text.
 */
package com.jd.lib.shareorder.presenter.view;

import com.jd.lib.shareorder.entity.ReportData;
import com.weltetia.common.entity.ShareInfo;

/**
 * The report screen as CommentReportDetailPresenter sees it.
 */
public interface CommentReportDetailView {

    void onShowErrorView(boolean showRetry);

    void onEnd(ReportData data, String imageUrl);

    void onShare(ShareInfo shareInfo);

    String getString(int resId, Object... formatArgs);

    void showProgress();

    void hideProgress();
}
