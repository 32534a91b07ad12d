/*
 * Defers applying a comment page by posting a PageOneApplyRunnable onto the list's RecyclerView,
 * which then reads this object's fragment, data and loadMore fields.
 */
package com.jd.lib.shareorder;

import com.jd.lib.shareorder.entity.CommentData;

final class CommentListPostRunnable implements Runnable {

    final CommentListFragment fragment;
    final CommentData data;
    final boolean loadMore;

    CommentListPostRunnable(CommentListFragment thisFragment, CommentData data, boolean loadMore) {
        this.fragment = thisFragment;
        this.data = data;
        this.loadMore = loadMore;
    }

    @Override
    public final void run() {
        // If the pull-to-refresh view or its inner list is missing, the data is dropped without
        // any call.
        if (fragment.ptrRecycleView != null && fragment.ptrRecycleView.getRefreshableView() != null) {
            fragment.ptrRecycleView.getRefreshableView().post(new PageOneApplyRunnable(this));
        }
    }

}
