/*
 * Starts the drop-down guide view's animator if that view exists; otherwise the task does nothing.
 */
package com.jd.lib.shareorder;

final class PhotoGuideAnimTask implements Runnable {

    final CommentPhotoActivity activity;

    PhotoGuideAnimTask(CommentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dropDownViewGuide != null) {
            activity.dropDownViewGuide.startAnimator();
        }
    }
}
