/*
 * A do-nothing CommentPhotoView used when no photo viewer is attached, so the presenter's
 * callbacks need no null checks and late answers are dropped.
 */
package com.jd.lib.shareorder.presenter.view;

import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.CooCommentPic;

import java.util.ArrayList;

/**
 * Stands for the photo viewer while none is attached: every call does nothing.
 */
public class NullCommentPhotoView implements CommentPhotoView {

    @Override
    public void onPubUsefulResult(String code, String commentId) {
    }

    @Override
    public void onAddViewCountResult(String commentId, String viewCount) {
    }

    /**
     * Photos and the total count that arrive with no viewer attached are discarded, not kept for
     * the next view.
     */
    @Override
    public void commentPhotoSucc(ArrayList<CooCommentPic> photos, int totalCount) {
    }

    @Override
    public void getCommentPhotoFailed() {
    }

    @Override
    public void commentListSucc(boolean refresh, CommentData commentData) {
    }

    @Override
    public void getCommentListFailed(boolean refresh) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
