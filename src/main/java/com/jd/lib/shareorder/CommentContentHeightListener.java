/*
 * Global-layout listener that makes the fragment recompute its content height each time the
 * observed view tree finishes a layout pass.
 */
package com.jd.lib.shareorder;

import android.view.ViewTreeObserver;

final class CommentContentHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final CommentListFragment fragment;

    CommentContentHeightListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        fragment.calculateContentHeight();
    }
}
