/*
 * Animator listener for the useful animation. Whether the animation ends or is cancelled, it hides
 * the animation view and resets the comment's animation type to 0. Start and repeat are ignored.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.animation.Animator;
import android.view.View;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.CommentLottieAnimationView;

final class UsefulAnimatorListener implements Animator.AnimatorListener {
    final CommentLottieAnimationView view;
    final CooComment comment;
    final CommentListAdapter adapter;

    UsefulAnimatorListener(CommentListAdapter adapter, CommentLottieAnimationView view, CooComment comment) {
        this.adapter = adapter;
        this.view = view;
        this.comment = comment;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The view may be null. The animation type is reset regardless, so the comment's state is
        // cleared even without a view.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.comment.setAnimationType(0);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Cancel is handled exactly like end, so an interrupted animation leaves the same view and
        // comment state as a finished one.
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.comment.setAnimationType(0);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
