/*
 * Handles expand and collapse of a follow-up comment's text. It first saves the new collapsed
 * state on the follow-up entity. It then reports a click event whose value joins a state digit
 * with labels built from the adapter's category and sku, the comment's guid and test id, and the
 * fragment's selected tag name and id.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.AfterComment;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.ExpandTextView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AfterCommentExpandListener implements ExpandTextView.OnExpandCollapseStateChangeListener {
    final AfterComment afterComment;
    final CooComment comment;
    final CommentListAdapter adapter;

    AfterCommentExpandListener(CommentListAdapter adapter, AfterComment afterComment, CooComment comment) {
        this.adapter = adapter;
        this.afterComment = afterComment;
        this.comment = comment;
    }

    @Override
    public final void onExpandCollapseStateChanged(boolean isCollapsed) {
        afterComment.setAfterCommentTvIsCollapse(isCollapsed);
        // Stays empty when the adapter has no fragment, so the event value becomes just the digit
        // and an underscore, for example "0_".
        String labels = "";
        if (adapter.fragment != null) {
            labels = CommentStayTimeTracker.getInstance().buildSixLabels(adapter.category,
                    adapter.sku, comment.getGuid(), adapter.fragment.curSelectedGeneralTagName, adapter.fragment.curSelectedTagId, comment.getTestId());
        }
        // "0" means the text is now collapsed and "1" means it is now expanded.
        String state = isCollapsed ? "0" : "1";
        JDMtaUtils.onClickWithPageId(adapter.activity, "CommentsShare_WordOpenBack",
                CommentListFragment.class.getName(), state + "_" + labels, "Productdetail_Comment");
    }
}
