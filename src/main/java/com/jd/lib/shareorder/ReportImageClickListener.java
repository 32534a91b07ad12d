package com.jd.lib.shareorder;

import android.view.View;

import java.util.ArrayList;

/**
 * A report picture opens the shop app's big-image page at that picture.
 */
final class ReportImageClickListener implements View.OnClickListener {

    final CommentReportDetailActivity activity;
    final int index;
    final ArrayList<String> images;

    ReportImageClickListener(CommentReportDetailActivity activity, int index, ArrayList<String> images) {
        this.activity = activity;
        this.index = index;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        activity.gotoBigImage(index, images);
    }
}
