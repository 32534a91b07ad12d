package com.jd.lib.shareorder;

import com.jd.lib.shareorder.entity.BaseComment;

import java.util.ArrayList;

/**
 * Shows a tag's cached first page as the list.
 */
final class CommentListRestoreRunnable implements Runnable {

    final CommentListFragment fragment;
    final ArrayList<BaseComment> comments;

    CommentListRestoreRunnable(CommentListFragment fragment, ArrayList<BaseComment> comments) {
        this.fragment = fragment;
        this.comments = comments;
    }

    @Override
    public void run() {
        fragment.onCommentList(false, comments);
    }
}
