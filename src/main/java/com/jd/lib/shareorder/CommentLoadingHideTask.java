/*
 * Runnable that hides the fragment's loading view; loadingView must be non-null when it runs.
 */
package com.jd.lib.shareorder;

import android.view.View;

final class CommentLoadingHideTask implements Runnable {

    final CommentListFragment fragment;

    CommentLoadingHideTask(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.GONE);
    }
}
