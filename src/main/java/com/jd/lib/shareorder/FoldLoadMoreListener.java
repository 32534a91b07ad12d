/*
 * Load-more handler installed after the fold footer is clicked. It marks the page state as not
 * loaded. It then either just completes loading, when the last visible row is well before the end,
 * or fetches the next page. The fetch uses the fold list or the normal list depending on
 * fragment.fold.
 */
package com.jd.lib.shareorder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.weltetia.common.baseRecycleAdapter.BaseQuickAdapter;

final class FoldLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final CommentFoldPostTask outerTask;

    FoldLoadMoreListener(CommentFoldPostTask outerTask) {
        this.outerTask = outerTask;
    }

    @Override
    public void onLoadMoreRequested() {
        CommentPageState.INSTANCE.setDataLoaded(false);
        RecyclerView.LayoutManager layoutManager = outerTask.clickListener.fragment.ptrRecycleView.getRefreshableView().getLayoutManager();
        // Example: with 20 items and last visible position 10, 11 < 19, so only code 3 is applied
        // and no fetch starts. A layout manager that is not a LinearLayoutManager always fetches.
        if (layoutManager instanceof LinearLayoutManager && (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() + 1 < (outerTask.clickListener.fragment.mAdapter.getItemCount() - 1))) {
            outerTask.clickListener.fragment.setAdapterState(3, null, 0);
        } else {
            if (outerTask.clickListener.fragment.fold)
                outerTask.clickListener.fragment.fetchFoldCommentList(true);
            else
                outerTask.clickListener.fragment.fetchCommentList(true);
        }
    }
}
