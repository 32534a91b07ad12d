/*
 * Item callback for a comment row. It reports onPhotoDeselected to the adapter's
 * itemActionListener with the holder's position at callback time. Nothing happens when no listener
 * is set.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.video.VideoCallbacks.ItemClickCallback;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

final class ViewHolderSecondaryListener implements ItemClickCallback {
    final CommentListViewHolder holder;
    final CommentListAdapter adapter;

    ViewHolderSecondaryListener(CommentListAdapter adapter, CommentListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onItemAction() {
        if (this.adapter.itemActionListener != null) {
            // The position is read when the callback fires, so it is -1 (NO_POSITION) if the row
            // has been unbound, and it is passed through unchanged.
            this.adapter.itemActionListener.onPhotoDeselected(this.holder.getAdapterPosition());
        }
    }
}
