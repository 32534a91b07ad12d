package com.jd.lib.shareorder;

import android.animation.Animator;
import android.view.View;

/**
 * When one row's like hint has played, hides it and plays the next visible row's.
 */
final class LikeHintAnimatorListener implements Animator.AnimatorListener {

    final CommentListFragment fragment;

    LikeHintAnimatorListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animation.removeListener(this);
        if (fragment.animationView != null) {
            fragment.animationView.setVisibility(View.GONE);
        }
        fragment.currentExecuteAnimationIndex++;
        fragment.showAnimation(fragment.currentExecuteAnimationIndex);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animation.removeListener(this);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
