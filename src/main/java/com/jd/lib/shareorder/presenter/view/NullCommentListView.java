/*
 * A do-nothing CommentListView, so a presenter can keep calling its view after detach without null
 * checks; results that arrive late are dropped.
 */
package com.jd.lib.shareorder.presenter.view;

import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.OfficerStatusEntity;

/**
 * Stands for the list fragment while none is attached: every call does nothing.
 */
public class NullCommentListView implements CommentListView {

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * A list page that arrives while this stands in is discarded; nothing is kept for a view
     * attached later.
     */
    @Override
    public void commentListSucc(boolean isMore, CommentData comments) {
    }

    @Override
    public void getCommentListFailed(boolean isMore) {
    }

    @Override
    public void foldCommentListSucc(boolean isMore, CommentData data) {
    }

    @Override
    public void getCommentPicListSucc(boolean isMore, CommentData data) {
    }

    @Override
    public void getCommentPicListFailed(boolean isMore) {
    }

    @Override
    public void showOfficerDialog(OfficerStatusEntity.Result result) {
    }

    @Override
    public void sendOfficerMta(String name) {
    }
}
