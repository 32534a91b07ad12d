/*
 * Passes the photo viewer's bottom bar height on to one pager page, so that a video page can place
 * its controls above the bar. Pages of any other kind ignore the height.
 */
package com.jd.lib.shareorder;

import android.support.v4.app.Fragment;

import com.jd.lib.shareorder.view.CommentPhotoBottomView;
import com.jd.lib.shareorder.viewholder.VideoFragment;

/**
 * Keeps a video page's controls above the viewer's bottom bar.
 */
final class VideoBottomHeightListener implements CommentPhotoBottomView.BottomHeightListener {

    final CommentPhotoActivity.PhotoPagerAdapter adapter;
    final Fragment fragment;

    VideoBottomHeightListener(CommentPhotoActivity.PhotoPagerAdapter adapter, Fragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void onBottomHeight(int height) {
        // A page that is not a VideoFragment gets nothing, and neither does a null one, since
        // instanceof is false for null.
        if (fragment instanceof VideoFragment) {
            ((VideoFragment) fragment).setBottomHeight(height);
        }
    }
}
