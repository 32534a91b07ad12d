/*
 * Opens a comment's media in the full-screen photo view when a video asks to play, then logs a
 * full-screen auto-play event. Two players are held: the first goes to the adapter along with the
 * view, and the second sends the tracking event.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.text.TextUtils;

import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.video.VideoCallbacks;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

/**
 * 自动播放
 */
final class VideoPlayClickListener implements VideoCallbacks.VideoCallback {
    final CommentListAdapter adapter;
    final CooComment comment;
    final int position;
    final CommentListViewHolder holder;
    final ItemVideoPlayer player1;
    final ItemVideoPlayer player;

    VideoPlayClickListener(CommentListAdapter adapter, CooComment comment, int position, CommentListViewHolder holder, ItemVideoPlayer player, ItemVideoPlayer player1) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
        this.holder = holder;
        this.player = player;
        this.player1 = player1;
    }

    @Override
    public final void playVideo(CooCommentVideo video) {
        // The label combines the fragment's selected tag name and tag id with the comment's testId
        // rather than the video's. Without a fragment it stays empty, and the photo view still
        // opens.
        String testId = "";
        if (adapter.fragment != null) {
            testId = CommentStayTimeTracker.getInstance().buildThreeLabels(adapter.fragment.curSelectedGeneralTagName, adapter.fragment.curSelectedTagId, comment.getTestId());
        }
        adapter.openCommentPhoto(comment, position + 0, holder, player, testId);
        // 评论列表_视频_全屏页自动播放
        if (adapter.fragment != null) {
            // Empty tag name, tag id or testId each become "-100". The fourth label slot is null
            // here, whereas inline playback passes "0".
            String type = TextUtils.isEmpty(adapter.fragment.curSelectedGeneralTagName) ? "-100" : adapter.fragment.curSelectedGeneralTagName;
            String tagId = TextUtils.isEmpty(adapter.fragment.curSelectedTagId) ? "-100" : adapter.fragment.curSelectedTagId;
            String tabCheckedTestId = TextUtils.isEmpty(adapter.fragment.testId) ? "-100" : adapter.fragment.testId;
            player1.mtaVideoPlay(adapter.activity, adapter.activity.getThisActivity().getClass().getName(), "CommentsShare_FullScreenPlayAuto", adapter.category, type, null, tagId, tabCheckedTestId);
        }
    }
}
