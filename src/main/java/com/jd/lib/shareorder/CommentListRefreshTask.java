/*
 * Runnable posted for later fold pages; it hands the fetched page's comment list to the fragment's
 * onCommentList with the flag true.
 */
package com.jd.lib.shareorder;

final class CommentListRefreshTask implements Runnable {

    final CommentDataUpdateTask outerTask;

    CommentListRefreshTask(CommentDataUpdateTask outerTask) {
        this.outerTask = outerTask;
    }

    @Override
    public void run() {
        outerTask.outerTask.fragment.onCommentList(true, outerTask.outerTask.commentData.getmCommentsList());
    }
}
