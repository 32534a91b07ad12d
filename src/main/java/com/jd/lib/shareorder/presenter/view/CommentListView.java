/*
 * Callbacks through which the list presenter hands the fragment comment pages, folded comments,
 * picture-comment pages, failures and officer dialog data. isMore marks whether a result belongs
 * to a further page rather than the first.
 */
package com.jd.lib.shareorder.presenter.view;

import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.OfficerStatusEntity;

/**
 * The comment list fragment as CommentListContentPresenter sees it.
 */
public interface CommentListView {

    void showProgress();

    void hideProgress();

    void commentListSucc(boolean isMore, CommentData comments);

    void getCommentListFailed(boolean isMore);

    void foldCommentListSucc(boolean isMore, CommentData data);

    void getCommentPicListSucc(boolean isMore, CommentData data);

    void getCommentPicListFailed(boolean isMore);

    void showOfficerDialog(OfficerStatusEntity.Result result);

    void sendOfficerMta(String name);
}
