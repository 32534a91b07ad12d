package com.jd.lib.shareorder;

import com.jd.lib.shareorder.entity.CooCommentPic;

import java.util.ArrayList;

/**
 * Adds a loaded page of pictures to the viewer.
 */
final class PhotoListRunnable implements Runnable {

    final CommentPhotoActivity activity;
    final ArrayList<CooCommentPic> photos;

    PhotoListRunnable(CommentPhotoActivity activity, ArrayList<CooCommentPic> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void run() {
        activity.onPhotoList(photos);
    }
}
