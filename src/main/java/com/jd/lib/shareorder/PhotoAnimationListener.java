/*
 * Animation callbacks for the photo screen. At the start the bottom comment view is folded. At the
 * end the top comment bar and the bottom comment view are both hidden, and repeats are ignored.
 * Each view is skipped when null.
 */
package com.jd.lib.shareorder;

import android.view.View;
import android.view.animation.Animation;

final class PhotoAnimationListener implements Animation.AnimationListener {

    final CommentPhotoActivity activity;

    PhotoAnimationListener(CommentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (activity.bottomCommentView != null)
            activity.bottomCommentView.foldComment();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (activity.mCommentTop != null)
            activity.mCommentTop.setVisibility(View.GONE);
        if (activity.bottomCommentView != null)
            activity.bottomCommentView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
