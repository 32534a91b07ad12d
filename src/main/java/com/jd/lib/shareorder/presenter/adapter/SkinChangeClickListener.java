package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.CooComment;

final class SkinChangeClickListener implements android.view.View.OnClickListener {
    final CommentListAdapter adapter;
    final CooComment comment;

    SkinChangeClickListener(CommentListAdapter adapter, CooComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void onClick(android.view.View v) {
        // skinInfoMap must be non-null. An empty link means no jump and no log.
        if (!android.text.TextUtils.isEmpty(comment.skinInfoMap.skinOpenApp)) {
            // A logged-out user jumps only after login, via SkinOpenAppRunnable. The log below
            // fires at once either way.
            if (!com.weltetia.common.login.LoginUserBase.hasLogin()) {
                com.weltetia.common.login.LoginUserHelper.getInstance().executeLoginRunnable(adapter.activity, new SkinOpenAppRunnable(this));
            } else {
                new com.weltetia.common.jump.OpenAppJumpBuilder.Builder(android.net.Uri.parse(this.comment.skinInfoMap.skinOpenApp)).build().jump(this.adapter.activity);
            }
            com.weltetia.jdsdk.mta.JDMtaUtils.onClickWithPageId(this.adapter.activity,
                    "CommentsShare_List_Changeskin",
                    com.jd.lib.shareorder.CommentListFragment.class.getName(),
                    (this.adapter.category == null ? "" : this.adapter.category) + "_" +
                            (this.adapter.sku == null ? "" : this.adapter.sku),
                    "Productdetail_Comment");
        }
    }
}
