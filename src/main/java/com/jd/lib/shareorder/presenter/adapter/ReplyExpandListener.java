package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.CooComment;

final class ReplyExpandListener implements com.jd.lib.shareorder.view.ExpandTextView.OnExpandCollapseStateChangeListener {
    final CooComment comment;
    final CommentListAdapter adapter;

    ReplyExpandListener(CommentListAdapter adapter, CooComment cooComment) {
        this.adapter = adapter;
        this.comment = cooComment;
    }

    /**
     * Logs before storing the state. "0" means z is true, which is stored as collapsed. A null
     * category or sku prints as "null".
     */
    @Override
    public final void onExpandCollapseStateChanged(boolean z) {
        com.weltetia.jdsdk.mta.JDMtaUtils.onClickWithPageId(this.adapter.activity, "CommentsShare_ReplyOpenBack",
                com.jd.lib.shareorder.CommentListFragment.class.getName(),
                (z ? "0" : "1") + "_" + this.adapter.category + "_" + this.adapter.sku,
                "Productdetail_Comment");
        this.comment.setMerchantsTvIsCollapsed(z);
    }
}
