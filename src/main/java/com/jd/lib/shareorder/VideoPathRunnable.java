/*
 * Handles an async video path on the fragment's thread. It caches the path under the original URL
 * and then sends a "getUrl" event only if that row is still on screen and is the controller's
 * pending position.
 */
package com.jd.lib.shareorder;

import android.text.TextUtils;

import com.weltetia.cleanmvp.common.BaseEvent;

final class VideoPathRunnable implements Runnable {

    final VideoResultListener parent;
    final String path;

    VideoPathRunnable(VideoResultListener parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public final void run() {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Dropped before bindRefreshView has run or after onDestroy.
        if (parent.controller.layoutManager == null || parent.controller.destroyed) {
            return;
        }
        parent.controller.videoUrls.put(parent.key, path);
        int first = parent.controller.layoutManager.findFirstVisibleItemPosition();
        int last = parent.controller.layoutManager.findLastVisibleItemPosition();
        // Example: position 5 with rows 3 to 8 visible and pendingPosition 5 is delivered; after
        // scrolling to rows 10 to 15 the path is only cached, and the next loadVideoUrl returns it
        // at once.
        if (parent.position >= first && parent.position <= last && parent.position == parent.controller.pendingPosition) {
            parent.callback.onEvent(new BaseEvent("getUrl", path));
        }
    }
}
