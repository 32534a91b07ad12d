/*
 * Bridges a video item's action callback to the adapter's own listener, reporting the holder's
 * position and the video item it was built with.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.CommentListController.VideoPlayItem;
import com.jd.lib.shareorder.video.VideoCallbacks;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

/**
 * 操作监听类
 */
final class ItemActionListener implements VideoCallbacks.ItemClickCallback {
    final CommentListAdapter adapter;
    final CommentListViewHolder holder;
    final VideoPlayItem data;

    ItemActionListener(CommentListAdapter adapter, CommentListViewHolder holder, VideoPlayItem data) {
        this.adapter = adapter;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onItemAction() {
        // Does nothing when no listener is set; getAdapterPosition is read at call time, so it
        // reflects moves since binding.
        if (adapter.itemActionListener != null) {
            adapter.itemActionListener.onVideoPlayStopped(holder.getAdapterPosition(), data);
        }
    }
}
