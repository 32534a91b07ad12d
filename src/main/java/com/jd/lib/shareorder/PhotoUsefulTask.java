/*
 * Runnable that sends a useful or not-useful vote for the given comment id through the activity's
 * presenter when it runs.
 */
package com.jd.lib.shareorder;

final class PhotoUsefulTask implements Runnable {

    final CommentPhotoActivity activity;
    final String commentId;
    final boolean useful;

    PhotoUsefulTask(CommentPhotoActivity activity, String commentId, boolean useful) {
        this.activity = activity;
        this.commentId = commentId;
        this.useful = useful;
    }

    @Override
    public void run() {
        activity.getPresenter().pubUseful(commentId, useful);
    }
}
