/*
 * Records on the comment whether its text is now collapsed, then sends a click event. The event
 * parameter starts with "0" for collapsed or "1" for expanded, followed by an underscore and
 * labels built from the adapter's category and sku, the comment, and the fragment's selected tag.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.ExpandTextView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommentExpandListener implements ExpandTextView.OnExpandCollapseStateChangeListener {
    final CommentListAdapter adapter;
    final CooComment comment;

    CommentExpandListener(CommentListAdapter adapter, CooComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onExpandCollapseStateChanged(boolean isCollapsed) {
        comment.setCommentTvIsCollapsed(isCollapsed);
        // Stays empty when the fragment is null, because the tag fields are read from it, so
        // collapsing then sends just "0_".
        String testId = "";
        if (adapter.fragment != null) {
            testId = CommentStayTimeTracker.getInstance().buildSixLabels(adapter.category, adapter.sku, comment.getGuid(), adapter.fragment.curSelectedGeneralTagName, adapter.fragment.curSelectedTagId, comment.getTestId());
        }
        String params = (isCollapsed ? "0" : "1") + "_" + testId;
        JDMtaUtils.onClickWithPageId(adapter.activity, "CommentsShare_WordOpenBack", CommentListFragment.class.getName(), params, "Productdetail_Comment");
    }
}
