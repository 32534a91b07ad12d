package com.jd.lib.shareorder;

/**
 * After a page is shown, lets scrolling drive autoplay again and starts the visible videos.
 */
final class CommentListVideoTask implements Runnable {

    final CommentListFragment fragment;

    CommentListVideoTask(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.commentListController != null && fragment.ptrRecycleView != null) {
            fragment.commentListController.setIgnoreScroll(false);
            fragment.commentListController.collectVisibleVideos(fragment.ptrRecycleView.getRefreshableView());
        }
    }
}
