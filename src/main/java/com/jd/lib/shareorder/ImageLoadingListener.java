/*
 * Once an image finishes loading, the loaded bitmap becomes the placeholder for the fragment's
 * display options. Later loads with those options show it for an empty URI, while loading and on
 * failure. After a load or a failure, a fragment that is not the current page calls loadImage.
 */
package com.jd.lib.shareorder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

/**
 * 图片加载结果监听器。
 */
final class ImageLoadingListener extends JDSimpleImageLoadingListener {

    final ImageFragment fragment;

    ImageLoadingListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (fragment.displayOptions == null) {
            // Options are created lazily, with memory caching turned off.
            fragment.displayOptions = JDDisplayImageOptions.createSimple().cacheInMemory(false);
        }
        // A placeholder is set only from a usable bitmap while photoView shows a drawable, whose
        // bounds it copies.
        if (loadedImage != null && !loadedImage.isRecycled()
                && fragment.photoView != null && fragment.photoView.getDrawable() != null) {
            fragment.placeholder = new BitmapDrawable(loadedImage);
            fragment.placeholder.setBounds(fragment.photoView.getDrawable().getBounds());
            fragment.displayOptions
                    .showImageForEmptyUri(fragment.placeholder)
                    .showImageOnLoading(fragment.placeholder)
                    .showImageOnFail(fragment.placeholder);
        }
        // Non-current pages load again after the first result.
        if(!fragment.isCurrent) {
            fragment.loadImage();
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        // On failure, no placeholder is set, but non-current pages still load again.
        if(!fragment.isCurrent) {
            fragment.loadImage();
        }
    }
}
