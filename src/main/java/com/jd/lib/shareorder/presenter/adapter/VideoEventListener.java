/*
 * Starts inline playback when a video event carries a non-empty URL. It points the fragment's
 * shared player field at this row's player, loads and starts the URL there, and logs an auto-play
 * event with the category and tag labels, using "-100" for empty labels. Events with an empty
 * message do nothing.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.callback.VideoEventCallback;
import com.weltetia.cleanmvp.common.BaseEvent;

final class VideoEventListener implements VideoEventCallback {
    final CommentListAdapter adapter;
    final ItemVideoPlayer player;

    VideoEventListener(CommentListAdapter adapter, ItemVideoPlayer player) {
        this.adapter = adapter;
        this.player = player;
    }

    @Override
    public final void onEvent(BaseEvent data) {
        String videoUrl = data.getMessage();
        if (!TextUtils.isEmpty(videoUrl)) {
            if (adapter.videoPlayController != null) {
                // The controller is paused first and unpaused only when a fragment exists, so with
                // a null fragment it stays paused and nothing plays.
                adapter.videoPlayController.setPaused(true);
            }
            if (adapter.fragment != null) {
                adapter.fragment.itemVideoPlayer = player;
                if (adapter.videoPlayController != null) {
                    adapter.videoPlayController.setPaused(false);
                }
                // The URL is loaded through the fragment's field, which was just set to this row's
                // player.
                adapter.fragment.itemVideoPlayer.setVideoUri(Uri.parse(videoUrl));
                adapter.fragment.itemVideoPlayer.start();
                String tagName = TextUtils.isEmpty(adapter.fragment.curSelectedGeneralTagName) ? "-100" : adapter.fragment.curSelectedGeneralTagName;
                String tagId = TextUtils.isEmpty(adapter.fragment.curSelectedTagId) ? "-100" : adapter.fragment.curSelectedTagId;
                String testId = TextUtils.isEmpty(adapter.fragment.testId) ? "-100" : adapter.fragment.testId;
                player.mtaVideoPlay(adapter.activity, adapter.activity.getThisActivity().getClass().getName(), "CommentsShare_EmbeddedPlayAuto", adapter.category, tagName, "0", tagId, testId);
            }
        }
    }
}
