/*
 * First stage of applying a fetched comment page. It keeps the page and, when the fragment's list
 * view exists, posts CommentDataUpdateTask to that view's queue, so the update runs after pending
 * view work.
 */
package com.jd.lib.shareorder;

import com.jd.lib.shareorder.entity.CommentData;

final class CommentDataPostTask implements Runnable {

    final CommentListFragment fragment;
    final CommentData commentData;

    CommentDataPostTask(CommentListFragment fragment, CommentData commentData) {
        this.fragment = fragment;
        this.commentData = commentData;
    }

    @Override
    public void run() {
        // If the pull-to-refresh view or its inner list is missing, the page is dropped and no
        // update happens.
        if (fragment.ptrRecycleView != null && fragment.ptrRecycleView.getRefreshableView() != null) {
            fragment.ptrRecycleView.getRefreshableView().post(new CommentDataUpdateTask(this));
        }
    }
}
