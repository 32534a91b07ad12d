/*
 * Handles taps on the member plus entry. With a non-empty URL, a logged-in user gets the page at
 * once. Otherwise the login flow runs first, with a MemberPlusRunnable that opens the same URL
 * afterwards. An empty URL makes the tap a no-op.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.WebLinkLauncher;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MemberPlusClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final String url;

    MemberPlusClickListener(CommentListAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        if (!TextUtils.isEmpty(url)) {
            if (!LoginUserBase.hasLogin()) {
                LoginUserHelper.getInstance()
                        .executeLoginRunnable(adapter.activity, new MemberPlusRunnable(this));
            } else {
                WebLinkLauncher.openUrl(adapter.activity, url);
            }
            // The click is logged right after the open or login call is issued, whether or not the
            // user was logged in.
            JDMtaUtils.onClick(adapter.activity.getBaseContext(),
                    "CommentsShare_MemberPlus",
                    adapter.activity.getThisActivity().getClass().getName());
        }
    }
}
