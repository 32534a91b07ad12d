package com.jd.lib.shareorder;

final class CommentFoldPostTask implements Runnable {

    final CommentFoldClickListener clickListener;

    CommentFoldPostTask(CommentFoldClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        // Assumes fragment.comments is set. Relists its comments, then installs
        // FoldLoadMoreListener for later pages.
        clickListener.fragment.onCommentList(true, clickListener.fragment.comments.getmCommentsList());
        if (clickListener.fragment.mAdapter != null)
            clickListener.fragment.mAdapter.setOnLoadMoreListener(new FoldLoadMoreListener(this));
    }
}
