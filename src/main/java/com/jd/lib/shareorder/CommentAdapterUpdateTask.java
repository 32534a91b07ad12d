/*
 * Carries one adapter operation, chosen by an integer code, and applies it to the fragment's
 * adapter when run. The fragment's monitor is held during the operation, so it cannot overlap
 * other code that locks the same fragment. A null adapter makes the task do nothing. Any exception
 * is logged only when debug logging is on, and is otherwise swallowed.
 */
package com.jd.lib.shareorder;

import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;

final class CommentAdapterUpdateTask implements Runnable {

    final CommentListFragment fragment;
    final int type;
    final ArrayList data;
    /**
     * Only code 5 reads position, as the item index to redraw. Only codes 1 and 7 read data.
     */
    final int position;

    CommentAdapterUpdateTask(CommentListFragment fragment, int type, ArrayList data, int position) {
        this.fragment = fragment;
        this.type = type;
        this.data = data;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            synchronized (fragment) {
                // A missing adapter ends the task silently; the operation is not kept for a later
                // run.
                if (fragment.mAdapter == null)
                    return;
                // type selects the adapter operation to perform
                if (type == 0) {
                    fragment.mAdapter.notifyDataSetChanged();
                } else if (type == 1) {
                    fragment.mAdapter.addData(data);
                } else if (type == 2) {
                    // Codes 2 and 6 both end loading and differ only in the flag passed to
                    // loadMoreEnd.
                    fragment.mAdapter.loadMoreEnd(true);
                } else if (type == 6) {
                    fragment.mAdapter.loadMoreEnd(false);
                } else if (type == 3) {
                    fragment.mAdapter.loadMoreComplete();
                } else if (type == 4) {
                    fragment.mAdapter.loadMoreFail();
                } else if (type == 5) {
                    fragment.mAdapter.notifyItemChanged(position);
                } else if (type == 7) {
                    fragment.mAdapter.setNewData(data);
                } else if (type == 8) {
                    // Code 8 does nothing when the fragment has no header view.
                    if (fragment.headerView != null) {
                        fragment.mAdapter.addHeaderView(fragment.headerView);
                    }
                } else if (type == 9) {
                    // Code 9 clears the adapter's data with null, while code 7 installs the task's
                    // own list.
                    fragment.mAdapter.setNewData(null);
                } else if (type == 10) {
                    // Codes outside 0 to 10 match no branch and do nothing.
                    fragment.removeView();
                }
            }

        } catch (Exception e) {
            // An exception from any operation is logged with its message only in debug mode and is
            // never rethrown.
            if (OKLog.D)
                OKLog.d("CommentListFragment", e.getMessage());
        }
    }
}
