/*
 * Opens the tapped user's personal home page through the router, passing the user id as a query
 * parameter, then sends a click event whose parameter is the sku and category joined by an
 * underscore.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;

import com.jd.lib.shareorder.CommentListFragment;
import com.weltetia.common.unification.router.JDRouter;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.oklog.OKLog;

/**
 * 用户信息点击监听
 */
final class UserProfileClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final String userId;

    UserProfileClickListener(CommentListAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public final void onClick(View v) {
        if (OKLog.D) OKLog.d(CommentListAdapter.TAG, "onClick go to person page ugcUserId = " + userId);
        String link = "router://JDCommuneModule/show?subDes=communepersonalhomepage&ugcUserId=@" + userId;
        JDRouter.build(adapter.activity, link).open();
        // A null sku or category becomes empty, so with both null the parameter is just "_".
        JDMtaUtils.onClickWithPageId(adapter.activity, "CommentsShare_ListUser", CommentListFragment.class.getName(), "" + (adapter.sku == null ? "" : adapter.sku) + "_" + (adapter.category == null ? "" : adapter.category), "Productdetail_Comment");
    }
}
