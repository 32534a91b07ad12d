/*
 * Runnable that asks the fragment to apply adapter state code 2, with no data list and position 0,
 * each time it runs.
 */
package com.jd.lib.shareorder;

final class CommentAdapterEndStateTask implements Runnable {

    final CommentListFragment fragment;

    CommentAdapterEndStateTask(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setAdapterState(2, null, 0);
    }
}
