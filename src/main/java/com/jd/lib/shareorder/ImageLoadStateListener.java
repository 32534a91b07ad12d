/*
 * Image-load listener that shows the thumbnail URL when loading fails and the larger picture URL
 * when it completes, both via fragment.showThumbnail. Start and cancel events are ignored.
 */
package com.jd.lib.shareorder;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;

final class ImageLoadStateListener implements JDImageLoadingListener {

    final ImageFragment fragment;

    ImageLoadStateListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
        fragment.showThumbnail(fragment.thumbnailUrl);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        fragment.showThumbnail(fragment.largerPicUrl);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
