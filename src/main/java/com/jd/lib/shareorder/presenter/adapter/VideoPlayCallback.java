/*
 * Opens a video in the full-screen album view. It wraps the video in a picture entry with media
 * type "2", marks both the entry and the video as first, builds a three-part label from the
 * fragment's tag state, and hands everything to the adapter. It then logs a full-screen auto-play
 * event.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.text.TextUtils;

import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.video.VideoCallbacks;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

final class VideoPlayCallback implements VideoCallbacks.VideoCallback {
    final CommentListAdapter adapter;
    final CommentListViewHolder holder;
    final ItemVideoPlayer player;

    VideoPlayCallback(CommentListAdapter adapter, CommentListViewHolder holder, ItemVideoPlayer player) {
        this.adapter = adapter;
        this.holder = holder;
        this.player = player;
    }

    @Override
    public final void playVideo(CooCommentVideo video) {
        // The entry copies the video's real path as its media URL, the video's text, and both
        // preview image URLs, so the album receives the video in the same shape as a picture item.
        CooCommentPic commentImage = new CooCommentPic();
        commentImage.setMediaUrl(video.videoRealPath);
        commentImage.setFirst(true);
        video.setFirst(true);
        commentImage.commentData = video.commentContentVideo;
        commentImage.setLargePicUrl(video.largeVideoImgUrl);
        commentImage.setPicUrl(video.videoImgUrl);
        commentImage.setMediaType("2");
        // With no fragment the label stays empty but the album still opens; only the event logging
        // below is skipped.
        String testId = "";
        if (adapter.fragment != null) {
            testId = CommentStayTimeTracker.getInstance().buildThreeLabels(adapter.fragment.curSelectedGeneralTagName, adapter.fragment.curSelectedTagId, video.testId);
        }
        CommentListAdapter.openAlbumVideo(adapter, commentImage, holder, player, testId);
        // 评论列表_视频_全屏页自动播放
        if (adapter.fragment != null) {
            String type = TextUtils.isEmpty(adapter.fragment.curSelectedGeneralTagName) ? "-100" : adapter.fragment.curSelectedGeneralTagName;
            String tagId = TextUtils.isEmpty(adapter.fragment.curSelectedTagId) ? "-100" : adapter.fragment.curSelectedTagId;
            String tabCheckedTestId = TextUtils.isEmpty(adapter.fragment.testId) ? "-100" : adapter.fragment.testId;
            // Empty tag name, tag id or tab testId each become "-100", and the fourth label slot
            // is null.
            player.mtaVideoPlay(adapter.activity, adapter.activity.getThisActivity().getClass().getName(), "CommentsShare_FullScreenPlayAuto", adapter.category, type, null, tagId, tabCheckedTestId);
        }
    }
}
