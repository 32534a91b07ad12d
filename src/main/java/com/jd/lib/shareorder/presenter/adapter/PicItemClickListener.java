/*
 * Passes a tap on a picture cell to the adapter's shared image-click handler, the same route the
 * image cell listener uses.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

final class PicItemClickListener implements CommentListImgAdapter.ItemClickListener {
    final CommentListAdapter adapter;
    final CooComment comment;
    final int position;
    final CommentListViewHolder holder;

    PicItemClickListener(CommentListAdapter adapter, CooComment comment, int position, CommentListViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onItemClick(View view, int cellPosition) {
        // The index handed on is position plus the cell index, so with position 0 the tapped cell
        // index is used directly.
        CommentListAdapter.onCommentImageClick(adapter, comment, position + cellPosition, holder, view);
    }
}
