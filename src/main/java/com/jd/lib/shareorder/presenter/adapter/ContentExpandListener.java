package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.CooComment;

final class ContentExpandListener implements com.jd.lib.shareorder.view.ExpandTextView.OnExpandCollapseStateChangeListener {
    final CooComment comment;
    final CommentListAdapter adapter;

    ContentExpandListener(CommentListAdapter adapter, CooComment cooComment) {
        this.adapter = adapter;
        this.comment = cooComment;
    }

    /**
     * z is stored as the collapsed state before logging. The prefix is "0" when collapsed and "1"
     * when expanded. With no fragment the labels are empty, so a collapse logs "0_".
     */
    @Override
    public final void onExpandCollapseStateChanged(boolean z) {
        String buildSixLabels;
        this.comment.setCommentTvIsCollapsed(z);
        if (this.adapter.fragment != null) {
            CommentStayTimeTracker commentStayTimeTracker = CommentStayTimeTracker.getInstance();
            String str = this.adapter.category;
            String str2 = this.adapter.sku;
            String guid = this.comment.getGuid();
            buildSixLabels = commentStayTimeTracker.buildSixLabels(str, str2, guid, this.adapter.fragment.curSelectedGeneralTagName, this.adapter.fragment.curSelectedTagId, this.comment.getTestId());
        } else {
            buildSixLabels = "";
        }
        com.weltetia.jdsdk.mta.JDMtaUtils.onClickWithPageId(this.adapter.activity, "CommentsShare_WordOpenBack", com.jd.lib.shareorder.CommentListFragment.class.getName(), (z ? "0" : "1") + "_" + buildSixLabels, "Productdetail_Comment");
    }
}
