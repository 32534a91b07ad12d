/*
 * Handles a tap on a comment's skin-change link when its open-app URI is non-empty. A logged-in
 * user jumps there directly. Otherwise login runs first, with a SkinOpenAppRunnable that repeats
 * the same jump. The click is then logged in either case. An empty URI makes the tap do nothing.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.entity.CooComment;
import com.weltetia.common.jump.OpenAppJumpBuilder;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SkinChangeClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CooComment comment;

    SkinChangeClickListener(CommentListAdapter adapter, CooComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(View v) {
        // skinInfoMap is dereferenced without a check, so it must be non-null whenever this
        // listener is attached.
        if (!TextUtils.isEmpty(comment.skinInfoMap.skinOpenApp)) {
            if (!LoginUserBase.hasLogin()) {
                LoginUserHelper.getInstance().executeLoginRunnable(adapter.activity, new SkinOpenAppRunnable(this));
            } else {
                new OpenAppJumpBuilder.Builder(Uri.parse(this.comment.skinInfoMap.skinOpenApp)).build().jump(this.adapter.activity);
            }
            // A null category or sku becomes an empty string here. For example, a null category
            // with sku 100 logs _100.
            JDMtaUtils.onClickWithPageId(this.adapter.activity,
                    "CommentsShare_List_Changeskin",
                    CommentListFragment.class.getName(),
                    (this.adapter.category == null ? "" : this.adapter.category) + "_" +
                            (this.adapter.sku == null ? "" : this.adapter.sku),
                    "Productdetail_Comment");
        }
    }
}
