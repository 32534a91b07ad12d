/*
 * Runnable that shows the fragment's loading view; loadingView must be non-null when it runs.
 */
package com.jd.lib.shareorder;

import android.view.View;

final class CommentLoadingShowTask implements Runnable {

    final CommentListFragment fragment;

    CommentLoadingShowTask(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.setVisibility(View.VISIBLE);
    }
}
