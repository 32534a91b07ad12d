package com.jd.lib.shareorder;

import android.support.v7.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommentListRefreshListener implements PullToRefreshBase.OnRefreshListener<RecyclerView> {

    final CommentListFragment fragment;

    CommentListRefreshListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Pull-to-refresh sets the loaded flag true before a non-append fetch, while
        // FoldLoadMoreListener sets it false.
        CommentPageState.INSTANCE.setDataLoaded(true);
        fragment.fetchCommentList(false);
    }
}
