/*
 * Reports a click on the comment label to the tracker, with the hosting activity's class name as
 * page id; no list state changes.
 */
package com.jd.lib.shareorder;

import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommentLabelClickListener implements View.OnClickListener {

    final CommentListFragment fragment;

    CommentLabelClickListener(CommentListFragment thisFragment) {
        this.fragment = thisFragment;
    }

    public final void onClick(View view) {
        JDMtaUtils.onClickWithPageId(fragment.thisActivity, "CommentsShare_CommentLabel", fragment.thisActivity.getClass().getName(), "Productdetail_Comment");
    }

}
