/*
 * Forwards a video's start action to the adapter's itemActionListener with the play item; nothing
 * happens if no listener is set.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.video.VideoCallbacks.ActionCallback;
import com.jd.lib.shareorder.CommentListController.VideoPlayItem;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

final class VideoPlayActionCallback implements ActionCallback {
    final VideoPlayItem item;
    final CommentListViewHolder holder;
    final CommentListAdapter adapter;

    VideoPlayActionCallback(CommentListAdapter adapter, CommentListViewHolder holder, VideoPlayItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onAction() {
        if (adapter.itemActionListener != null) {
            // The position is read when the action fires, not when the row was bound, so it
            // follows any moves and is -1 for an unbound holder.
            adapter.itemActionListener.onVideoPlayStarted(holder.getAdapterPosition(), item);
        }
    }
}
