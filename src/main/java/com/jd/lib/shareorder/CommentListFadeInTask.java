/*
 * Makes the fragment's list visible and plays a fade-in animation on it. Nothing happens when the
 * list view is absent.
 */
package com.jd.lib.shareorder;

import android.view.View;
import android.view.animation.AnimationUtils;

final class CommentListFadeInTask implements Runnable {

    final CommentListFragment fragment;

    CommentListFadeInTask(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.ptrRecycleView != null) {
            fragment.ptrRecycleView.setVisibility(View.VISIBLE);
            // The animation is loaded once and cached on the fragment, so later runs reuse the
            // same Animation object.
            if (fragment.alphaAnim == null) {
                fragment.alphaAnim = AnimationUtils.loadAnimation(fragment.thisActivity, R.anim.lib_so_comment_list_fadein);
            }
            fragment.ptrRecycleView.startAnimation(fragment.alphaAnim);
        }
    }
}
