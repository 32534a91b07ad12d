package com.jd.lib.shareorder;

import android.view.View;

/**
 * The floating button switches between the review list and the picture grid; a tap while a page
 * loads is ignored.
 */
final class ChangePicClickListener implements View.OnClickListener {

    final CommentListFragment fragment;

    ChangePicClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mIsQueryComment || fragment.addCommentLoad) {
            return;
        }
        fragment.isShowPhoto = !fragment.isShowPhoto;
        fragment.updateCommentListControlShowPhoto(fragment.isShowPhoto);
        fragment.changePic();
    }
}
