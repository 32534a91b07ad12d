package com.jd.lib.shareorder;

import com.jd.lib.shareorder.entity.BaseComment;

import java.util.ArrayList;

/**
 * Appends a loaded page to the list.
 */
final class CommentListAppendRunnable implements Runnable {

    final CommentListFragment fragment;
    final ArrayList<BaseComment> comments;

    CommentListAppendRunnable(CommentListFragment fragment, ArrayList<BaseComment> comments) {
        this.fragment = fragment;
        this.comments = comments;
    }

    @Override
    public void run() {
        fragment.setAdapterState(1, comments, 0);
    }
}
