/*
 * Click handler for the fold footer. It hides the footer, clears lookVisible, posts
 * CommentFoldPostTask to relist the stored comments, and records a click event with its page id
 * and event parameters.
 */
package com.jd.lib.shareorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommentFoldClickListener implements View.OnClickListener {

    final CommentListFragment fragment;

    CommentFoldClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The click does nothing unless the list exists, is not computing a layout, and has an
        // idle scroll state. Nothing changes while the list is laying out or scrolling.
        if (fragment.ptrRecycleView != null && fragment.ptrRecycleView.getRefreshableView() != null && !fragment.ptrRecycleView.getRefreshableView().isComputingLayout() && fragment.ptrRecycleView.getRefreshableView().getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.footer.setVisibility(View.GONE);
            fragment.lookVisible = false;
            fragment.ptrRecycleView.getRefreshableView().post(new CommentFoldPostTask(this));
            JDMtaUtils.onClickWithPageId(fragment.thisActivity, "CommentsShare_InferiorCommentFold",
                    CommentListFragment.class.getName(), fragment.getEventParam(),
                    "Productdetail_Comment");
        }
    }
}
