/*
 * Reacts to the reply text expanding or collapsing. It logs a click event with the new state,
 * category and sku, then stores the state on the comment through setMerchantsTvIsCollapsed.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.ExpandTextView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ReplyExpandListener implements ExpandTextView.OnExpandCollapseStateChangeListener {
    final CooComment comment;
    final CommentListAdapter adapter;

    ReplyExpandListener(CommentListAdapter adapter, CooComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    /**
     * Logs before storing the state. "0" means collapsed. A null category or sku prints as
     * "null".
     */
    @Override
    public final void onExpandCollapseStateChanged(boolean isCollapsed) {
        // For example, expanding with category 9 and sku 100 logs 1_9_100.
        JDMtaUtils.onClickWithPageId(this.adapter.activity, "CommentsShare_ReplyOpenBack",
                CommentListFragment.class.getName(),
                (isCollapsed ? "0" : "1") + "_" + this.adapter.category + "_" + this.adapter.sku,
                "Productdetail_Comment");
        // The state is written after the logging call, so it is set only if logging returns
        // normally.
        this.comment.setMerchantsTvIsCollapsed(isCollapsed);
    }
}
