/*
 * Video callback for an image-adapter cell. When playback is requested, it first forwards the
 * player view and position to the adapter's item click listener. It then records a full-screen
 * auto-play event.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.text.TextUtils;

import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.video.VideoCallbacks.VideoCallback;
import com.jd.lib.shareorder.viewholder.VideoViewHolder;

final class VideoAutoPlayCallback implements VideoCallback {
    final CommentListImgAdapter adapter;
    final VideoViewHolder holder;
    final int position;

    VideoAutoPlayCallback(CommentListImgAdapter adapter, VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void playVideo(CooCommentVideo video) {
        this.adapter.itemClickListener.onItemClick(this.holder.playerView, this.position);
        // An empty or null tag name, channel or source is sent as "-100". The video argument
        // itself is never read.
        String tagName = TextUtils.isEmpty(this.adapter.tagName) ? "-100" : this.adapter.tagName;
        String channel = TextUtils.isEmpty(this.adapter.channel) ? "-100" : this.adapter.channel;
        String source = TextUtils.isEmpty(this.adapter.source) ? "-100" : this.adapter.source;
        this.holder.playerView.mtaVideoPlay(this.adapter.activity, this.adapter.orderId, "CommentsShare_FullScreenPlayAuto", this.adapter.skuId, tagName, null, channel, source);
    }
}
