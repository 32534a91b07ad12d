/*
 * Runnable that asks the fragment to apply adapter state code 0, with no data list and position 0,
 * each time it runs.
 */
package com.jd.lib.shareorder;

final class CommentAdapterResetStateTask implements Runnable {
    final CommentListFragment fragment;

    CommentAdapterResetStateTask(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setAdapterState(0, null, 0);
    }
}
