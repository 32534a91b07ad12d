/*
 * Wraps a call to fragment.fetchCommentFail with the loadMore flag of the failed request, so that
 * it can run as a posted task.
 */
package com.jd.lib.shareorder;

final class FetchCommentFailRunnable implements Runnable {

    final CommentListFragment fragment;
    final boolean loadMore;

    FetchCommentFailRunnable(CommentListFragment thisFragment, boolean loadMore) {
        this.fragment = thisFragment;
        this.loadMore = loadMore;
    }

    @Override
    public final void run() {
        fragment.fetchCommentFail(loadMore);
    }

}
