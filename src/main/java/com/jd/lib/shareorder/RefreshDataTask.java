package com.jd.lib.shareorder;

/**
 * Reloads the list and goes back to position 0; fragment must be set when this runs.
 */
final class RefreshDataTask implements Runnable {

    final PluginCommentListActivity activity;

    RefreshDataTask(PluginCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 刷新数据
        activity.fragment.initData();
        activity.fragment.restore(0);
    }
}
