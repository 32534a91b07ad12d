package com.jd.lib.shareorder;

/**
 * Defers fetchCommentFail to the queue it is posted on, keeping whether the failed request was a
 * load-more.
 */
final class FetchCommentFailRunnable implements Runnable {

    final CommentListFragment fragment;
    final boolean loadMore;

    /**
     * Construct a new FetchCommentFailRunnable.
     *
     * @param thisFragment the outer {@link CommentListFragment} class instance
     * @param loadMore the loadMore
     */
    FetchCommentFailRunnable(CommentListFragment thisFragment, boolean loadMore) {
        this.fragment = thisFragment;
        this.loadMore = loadMore;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.fetchCommentFail(loadMore);
    }

}
