/*
 * Runnable that calls getCurrentViewIndex on the comment list fragment when run.
 */
package com.jd.lib.shareorder;

final class CurrentIndexRunnable implements Runnable {

    final CommentListFragment fragment;

    CurrentIndexRunnable(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.getCurrentViewIndex();
    }
}
