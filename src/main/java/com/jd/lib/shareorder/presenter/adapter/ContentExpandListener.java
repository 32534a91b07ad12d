/*
 * Reacts to the comment body text expanding or collapsing. It records the new state on the
 * comment, then logs a click event. The event's parameter is the state flag plus labels built from
 * the adapter and its fragment's current tag selection.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.ExpandTextView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ContentExpandListener implements ExpandTextView.OnExpandCollapseStateChangeListener {
    final CooComment comment;
    final CommentListAdapter adapter;

    ContentExpandListener(CommentListAdapter adapter, CooComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    /**
     * isCollapsed is stored on the comment before logging. The prefix is "0" when collapsed and "1"
     * when expanded. With no fragment the labels are empty, so a collapse logs "0_".
     */
    @Override
    public final void onExpandCollapseStateChanged(boolean isCollapsed) {
        String labels;
        // The state is stored before any label building or logging, so it is set even if those
        // steps fail.
        this.comment.setCommentTvIsCollapsed(isCollapsed);
        if (this.adapter.fragment != null) {
            // The six labels combine the adapter's category and sku, the comment guid, the
            // fragment's selected tag name and id, and the comment's test id.
            labels = CommentStayTimeTracker.getInstance().buildSixLabels(this.adapter.category, this.adapter.sku, this.comment.getGuid(), this.adapter.fragment.curSelectedGeneralTagName, this.adapter.fragment.curSelectedTagId, this.comment.getTestId());
        } else {
            labels = "";
        }
        JDMtaUtils.onClickWithPageId(this.adapter.activity, "CommentsShare_WordOpenBack", CommentListFragment.class.getName(), (isCollapsed ? "0" : "1") + "_" + labels, "Productdetail_Comment");
    }
}
