/*
 * Receives async results of VideoDataUitls.getVideoPath for one URL and position and posts them to
 * the fragment. A path goes to VideoPathRunnable and the load time to VideoTimeRunnable. Results
 * that arrive after the controller has dropped its fragment are discarded.
 */
package com.jd.lib.shareorder;

import android.text.TextUtils;

import com.jd.lib.shareorder.callback.VideoEventCallback;
import com.weltetia.common.videoplayer.IVideoResultLister;

final class VideoResultListener implements IVideoResultLister {

    final CommentListController controller;
    final String key;
    final int position;
    final VideoEventCallback callback;

    VideoResultListener(CommentListController controller, String key, int position, VideoEventCallback callback) {
        this.controller = controller;
        this.key = key;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void onVideoPath(String path) {
        // An empty path is dropped, so the caller's callback gets no event for this request.
        if (!TextUtils.isEmpty(path)) {
            if (this.controller.fragment != null) {
                this.controller.fragment.post(new VideoPathRunnable(this, path));
            }
        }
    }

    @Override
    public void onExTime(long time) {
        if (this.controller.fragment != null) {
            this.controller.fragment.post(new VideoTimeRunnable(this, time));
        }
    }
}
