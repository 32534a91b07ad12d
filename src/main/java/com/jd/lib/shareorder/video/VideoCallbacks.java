/*
 * Groups three single-method listener interfaces that an owner implements to hear about taps, the
 * end of playback and failed playback; the class has no members of its own.
 */
package com.jd.lib.shareorder.video;

import com.jd.lib.shareorder.entity.CooCommentVideo;

/**
 * What an ItemVideoPlayer tells its owner.
 */
public class VideoCallbacks {

    /**
     * The player was tapped: open the video full screen.
     */
    public interface VideoCallback {
        void playVideo(CooCommentVideo video);
    }

    /**
     * The video played to its end.
     */
    public interface ActionCallback {
        void onAction();
    }

    /**
     * The video could not be played.
     */
    public interface ItemClickCallback {
        void onItemAction();
    }
}
