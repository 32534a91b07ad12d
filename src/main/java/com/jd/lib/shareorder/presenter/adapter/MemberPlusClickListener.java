package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.WebLinkLauncher;

final class MemberPlusClickListener implements android.view.View.OnClickListener {
    final CommentListAdapter adapter;
    final String url;

    MemberPlusClickListener(CommentListAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(android.view.View view) {
        // An empty url opens nothing and logs nothing.
        if (!android.text.TextUtils.isEmpty(url)) {
            // A logged-out user gets the page from MemberPlusRunnable after login. The click is
            // logged either way, before login completes.
            if (!com.weltetia.common.login.LoginUserBase.hasLogin()) {
                com.weltetia.common.login.LoginUserHelper.getInstance()
                        .executeLoginRunnable(adapter.activity, new com.jd.lib.shareorder.presenter.adapter.MemberPlusRunnable(this));
            } else {
                WebLinkLauncher.openUrl(adapter.activity, url);
            }
            com.weltetia.jdsdk.mta.JDMtaUtils.onClick(adapter.activity.getBaseContext(),
                    "CommentsShare_MemberPlus",
                    adapter.activity.getThisActivity().getClass().getName());
        }
    }
}
