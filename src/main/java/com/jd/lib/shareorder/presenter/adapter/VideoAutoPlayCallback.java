package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.video.VideoCallbacks.VideoCallback;
import com.jd.lib.shareorder.viewholder.VideoViewHolder;

final class VideoAutoPlayCallback implements VideoCallback {
    final CommentListImgAdapter adapter;
    final VideoViewHolder holder;
    final int position;

    VideoAutoPlayCallback(CommentListImgAdapter commentListImgAdapter, VideoViewHolder videoViewHolder, int i) {
        this.adapter = commentListImgAdapter;
        this.holder = videoViewHolder;
        this.position = i;
    }

    /**
     * First forwards the event to the item listener at the bound position, which must be set
     * because it is not checked. Then it logs the automatic full-screen play. An empty tag,
     * channel or source is logged as "-100".
     */
    @Override
    public final void playVideo(com.jd.lib.shareorder.entity.CooCommentVideo cooCommentVideo) {
        this.adapter.itemClickListener.onItemClick(this.holder.playerView, this.position);
        String str = android.text.TextUtils.isEmpty(this.adapter.tagName) ? "-100" : this.adapter.tagName;
        String str2 = android.text.TextUtils.isEmpty(this.adapter.channel) ? "-100" : this.adapter.channel;
        String str3 = android.text.TextUtils.isEmpty(this.adapter.source) ? "-100" : this.adapter.source;
        this.holder.playerView.mtaVideoPlay(this.adapter.activity, this.adapter.orderId, "CommentsShare_FullScreenPlayAuto", this.adapter.skuId, str, null, str2, str3);
    }
}
