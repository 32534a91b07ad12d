/*
 * Handles a tap on a comment video. It marks the video through setFirst(true), then delegates to
 * the adapter's onAlbumVideoClick with the holder and the tapped view.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;

import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

final class VideoClickListener implements View.OnClickListener {
    final CooCommentVideo video;
    final CommentListViewHolder holder;
    final CommentListAdapter adapter;

    VideoClickListener(CommentListAdapter adapter, CooCommentVideo video, CommentListViewHolder holder) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set before delegating, so onAlbumVideoClick already sees it.
        this.video.setFirst(true);
        CommentListAdapter.onAlbumVideoClick(this.adapter, this.video, this.holder, view);
    }
}
