/*
 * Stores a reported URL load time on the fragment's current item video player when run, if both
 * still exist; otherwise the time is dropped.
 */
package com.jd.lib.shareorder;

final class VideoTimeRunnable implements Runnable {

    final VideoResultListener parent;
    final long time;

    VideoTimeRunnable(VideoResultListener parent, long time) {
        this.parent = parent;
        this.time = time;
    }

    @Override
    public final void run() {
        if (parent.controller.fragment != null && parent.controller.fragment.itemVideoPlayer != null) {
            parent.controller.fragment.itemVideoPlayer.loadUrlTime = time;
        }
    }
}
