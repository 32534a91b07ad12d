/*
 * Callbacks through which the photo presenter reports like and view-count results, a page of
 * photos with its total count, comment list pages, failures and progress; NullCommentPhotoView
 * absorbs them when no viewer is attached.
 */
package com.jd.lib.shareorder.presenter.view;

import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.CooCommentPic;

import java.util.ArrayList;

/**
 * The photo viewer as CommentPhotoPresenter sees it.
 */
public interface CommentPhotoView {

    void onPubUsefulResult(String code, String commentId);

    void onAddViewCountResult(String commentId, String viewCount);

    void commentPhotoSucc(ArrayList<CooCommentPic> photos, int totalCount);

    void getCommentPhotoFailed();

    void commentListSucc(boolean refresh, CommentData commentData);

    void getCommentListFailed(boolean refresh);

    void showProgress();

    void hideProgress();
}
