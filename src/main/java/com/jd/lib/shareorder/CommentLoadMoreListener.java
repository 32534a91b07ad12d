/*
 * Answers the adapter's load-more request. It first clears the loaded flag, then either only
 * updates the adapter state while the user is short of the list's end, or fetches the next page
 * from the folded or the normal list according to fragment.fold.
 */
package com.jd.lib.shareorder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.common.baseRecycleAdapter.BaseQuickAdapter;

final class CommentLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final CommentListFragment fragment;

    CommentLoadMoreListener(CommentListFragment thisFragment) {
        this.fragment = thisFragment;
    }

    public final void onLoadMoreRequested() {
        CommentPageState.INSTANCE.setDataLoaded(false);
        if (fragment.ptrRecycleView != null) {
            RecyclerView recyclerView = fragment.ptrRecycleView.getRefreshableView();
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // 未滑到列表底部时只更新状态，不加载下一页
                    if (lastPosition + 1 < fragment.mAdapter.getItemCount() - 1) {
                        fragment.setAdapterState(3, null, 0);
                        return;
                    }
                }
            }
        }
        // Also reached when a view is null or the layout manager is not linear, so those cases
        // always fetch.
        if (fragment.fold) {
            fragment.fetchFoldCommentList(true);
        } else {
            fragment.fetchCommentList(true);
        }
    }

}
