package com.jd.lib.shareorder;

/**
 * More pages remain: the load-more row goes back to waiting for the next page.
 */
final class CommentListSetNoMoreDisplayTask implements Runnable {

    final CommentListFragment fragment;

    CommentListSetNoMoreDisplayTask(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setAdapterState(3, null, 0);
    }
}
