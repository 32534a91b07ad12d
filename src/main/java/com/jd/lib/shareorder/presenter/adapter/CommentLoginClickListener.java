package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.utils.CommentAuthUtils;

final class CommentLoginClickListener implements android.view.View.OnClickListener {
    final com.jd.lib.shareorder.entity.CooComment comment;
    final com.jd.lib.shareorder.viewholder.CommentListViewHolder holder;
    final CommentListAdapter adapter;

    CommentLoginClickListener(CommentListAdapter adapter, com.jd.lib.shareorder.entity.CooComment comment, com.jd.lib.shareorder.viewholder.CommentListViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    /**
     * prepare is called on every click, before the check. An unauthorized click does nothing
     * further here.
     */
    @Override
    public final void onClick(android.view.View view) {
        if (CommentAuthUtils.isAvailable()) {
            CommentListAdapter.openCommentDetail(this.adapter, this.comment, this.holder, false, false);
        }
    }
}
