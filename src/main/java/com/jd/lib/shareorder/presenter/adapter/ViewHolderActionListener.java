/*
 * Action callback for a comment row. It reports onPhotoSelected to the adapter's
 * itemActionListener with the holder's position at callback time. Nothing happens when no listener
 * is set.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.video.VideoCallbacks.ActionCallback;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

final class ViewHolderActionListener implements ActionCallback {
    final CommentListViewHolder holder;
    final CommentListAdapter adapter;

    ViewHolderActionListener(CommentListAdapter adapter, CommentListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onAction() {
        if (this.adapter.itemActionListener != null) {
            // getAdapterPosition returns -1 (NO_POSITION) for an unbound row, and that value is
            // passed through unchanged.
            this.adapter.itemActionListener.onPhotoSelected(this.holder.getAdapterPosition());
        }
    }
}
