package com.jd.lib.shareorder;

import android.support.v7.widget.RecyclerView;

/**
 * Scrolls a restored list on by the part of its first row that was scrolled off before.
 */
final class CommentListScrollTask implements Runnable {

    final CommentListFragment fragment;
    final RecyclerView recyclerView;

    CommentListScrollTask(CommentListFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.scrollBy(0, fragment.top);
    }
}
