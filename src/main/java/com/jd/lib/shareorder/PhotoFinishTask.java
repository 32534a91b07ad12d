/*
 * Finishes the photo activity. When slideOut is set, the transition uses no enter animation and a
 * slide-out exit animation.
 */
package com.jd.lib.shareorder;

final class PhotoFinishTask implements Runnable {

    final CommentPhotoActivity activity;
    final boolean slideOut;

    PhotoFinishTask(CommentPhotoActivity activity, boolean slideOut) {
        this.activity = activity;
        this.slideOut = slideOut;
    }

    @Override
    public void run() {
        activity.finish();
        if (slideOut)
            activity.overridePendingTransition(0, com.weltetia.common.R.anim.slide_out_from_left);
    }
}
