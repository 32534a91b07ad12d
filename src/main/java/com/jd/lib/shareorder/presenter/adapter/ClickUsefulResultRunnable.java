/*
 * Carries the server's result string back to the adapter by calling updatePraiseState with the
 * comment id and comment held by the originating request.
 */
package com.jd.lib.shareorder.presenter.adapter;

final class ClickUsefulResultRunnable implements Runnable {
    final String result;

    final ClickUsefulEndListener parent;

    ClickUsefulResultRunnable(ClickUsefulEndListener parent, String result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() {
        CommentListAdapter.updatePraiseState(parent.request.adapter,
                parent.request.commentId, result, parent.request.comment);
    }
}
