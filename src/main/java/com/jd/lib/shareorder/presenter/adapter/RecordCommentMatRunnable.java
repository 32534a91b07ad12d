/*
 * Defers a call to the fragment's recordCommentListMat for one comment. adapter.fragment is read
 * only when run() executes, and it must be non-null then.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.CooComment;

final class RecordCommentMatRunnable implements Runnable {
    final CooComment comment;
    final CommentListAdapter adapter;

    RecordCommentMatRunnable(CommentListAdapter adapter, CooComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void run() {
        adapter.fragment.recordCommentListMat(comment);
    }
}
