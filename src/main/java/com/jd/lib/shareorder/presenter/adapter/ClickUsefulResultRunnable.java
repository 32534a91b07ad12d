package com.jd.lib.shareorder.presenter.adapter;

final class ClickUsefulResultRunnable implements Runnable {
    final String result;

    final ClickUsefulEndListener parent;

    ClickUsefulResultRunnable(ClickUsefulEndListener endListener, String str) {
        parent = endListener;
        result = str;
    }

    @Override
    public final void run() {
        // Applies the result with the comment id and comment captured on the original request.
        CommentListAdapter.updatePraiseState(parent.request.adapter,
                parent.request.commentId, result, parent.request.comment);
    }
}
