/*
 * Runnable that reports a failed comment fetch to the fragment, passing along the isFailed flag
 * given at construction.
 */
package com.jd.lib.shareorder;

final class CommentFetchFailTask implements Runnable {

    final CommentListFragment fragment;
    final boolean isFailed;

    CommentFetchFailTask(CommentListFragment fragment, boolean isFailed) {
        this.fragment = fragment;
        this.isFailed = isFailed;
    }

    @Override
    public void run() {
        fragment.fetchCommentFail(isFailed);
    }
}
