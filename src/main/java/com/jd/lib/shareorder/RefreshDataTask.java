package com.jd.lib.shareorder;

/**
 * Reloads the list and goes back to position 0; the fragment must be attached when this runs.
 */
final class RefreshDataTask implements Runnable {

    final CommentListFragment fragment;

    RefreshDataTask(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // 刷新数据
        fragment.initData();
        fragment.restore(0);
    }
}
