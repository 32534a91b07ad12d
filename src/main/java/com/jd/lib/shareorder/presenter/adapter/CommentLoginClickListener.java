/*
 * Opens a comment's detail view through the adapter, but only while CommentAuthUtils.isAvailable()
 * is true.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.utils.CommentAuthUtils;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

final class CommentLoginClickListener implements View.OnClickListener {
    final CooComment comment;
    final CommentListViewHolder holder;
    final CommentListAdapter adapter;

    CommentLoginClickListener(CommentListAdapter adapter, CooComment comment, CommentListViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // When availability is false, the tap is dropped, with no logging and no fallback.
        if (CommentAuthUtils.isAvailable()) {
            CommentListAdapter.openCommentDetail(this.adapter, this.comment, this.holder, false, false);
        }
    }
}
