package com.jd.lib.shareorder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;
import com.weltetia.sdk.utils.DPIUtil;

/**
 * Sizes a report picture to the screen's width at the picture's own proportions, or to the default
 * size when it does not load.
 */
final class ReportImageLoadListener extends JDSimpleImageLoadingListener {

    final CommentReportDetailActivity activity;
    final SimpleDraweeView imageView;

    ReportImageLoadListener(CommentReportDetailActivity activity, SimpleDraweeView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        int width = DPIUtil.getAppWidth(activity) - DPIUtil.dip2px(20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * loadedImage.getHeight() / loadedImage.getWidth());
        params.topMargin = DPIUtil.dip2px(15);
        imageView.setLayoutParams(params);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        activity.setImageDefaultSize(imageView);
    }
}
