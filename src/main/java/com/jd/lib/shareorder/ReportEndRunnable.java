package com.jd.lib.shareorder;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.entity.ReportData;
import com.weltetia.common.utils.JDImageUtils;

/**
 * Shows a loaded report: its header (picture, title, source, time, guide text), its rows and the
 * end mark.
 */
final class ReportEndRunnable implements Runnable {

    final CommentReportDetailActivity activity;
    final ReportData data;
    final String imageUrl;

    ReportEndRunnable(CommentReportDetailActivity activity, ReportData data, String imageUrl) {
        this.activity = activity;
        this.data = data;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        activity.hideErrorView();
        activity.title.setText(R.string.lib_so_comment_report_title);
        if (TextUtils.isEmpty(data.headPicURL)) {
            activity.reportHeaderImg.setVisibility(View.GONE);
        } else {
            activity.reportHeaderImg.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(data.headPicURL, activity.reportHeaderImg);
        }
        activity.headTitle.setText(TextUtils.isEmpty(data.reportTitle) ? "" : Html.fromHtml(data.reportTitle));
        activity.tvLeft.setText(R.string.lib_so_comment_report_soucre);
        activity.tvSource.setText(data.source);
        activity.tvTime.setText(data.publishTime);
        activity.tvGuide.setText(TextUtils.isEmpty(data.recommendation) ? ""
                : activity.getString(R.string.lib_so_comment_report_headtext) + " " + Html.fromHtml(data.recommendation));
        if (data.getDescriptions() != null) {
            activity.addPicturesToView(data.getDescriptions(), activity.contents);
        }
        activity.contents.addView(activity.endLayout);
    }
}
