package com.jd.lib.shareorder;

import com.jd.lib.shareorder.presenter.presenter.CommentPhotoPresenter;

final class PhotoUsefulTask implements Runnable {

    final CommentPhotoActivity activity;
    final String commentId;
    final boolean useful;

    PhotoUsefulTask(CommentPhotoActivity activity, String commentId, boolean useful) {
        this.activity = activity;
        this.commentId = commentId;
        this.useful = useful;
    }

    /**
     * Assumes the presenter is a CommentPhotoPresenter; any other type throws ClassCastException.
     */
    @Override
    public void run() {
        ((CommentPhotoPresenter) activity.getPresenter()).pubUseful(commentId, useful);
    }
}
