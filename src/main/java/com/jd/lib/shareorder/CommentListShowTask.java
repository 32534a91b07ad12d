/*
 * Runnable that makes the fragment's pull-to-refresh list visible without animation, and does
 * nothing if that view is null.
 */
package com.jd.lib.shareorder;

import android.view.View;

final class CommentListShowTask implements Runnable {

    final CommentListFragment fragment;

    CommentListShowTask(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.ptrRecycleView != null) {
            fragment.ptrRecycleView.setVisibility(View.VISIBLE);
        }
    }
}
