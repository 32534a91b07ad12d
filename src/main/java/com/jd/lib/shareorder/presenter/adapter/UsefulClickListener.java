package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.CommentMark;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.GiveALikeView;

final class UsefulClickListener implements android.view.View.OnClickListener {
    final CooComment comment;
    final GiveALikeView view;
    final CommentListAdapter adapter;

    UsefulClickListener(CommentListAdapter adapter, CooComment cooComment, GiveALikeView giveALikeView) {
        this.adapter = adapter;
        this.comment = cooComment;
        this.view = giveALikeView;
    }

    /**
     * The useful mark is sent before the log. Only the first mark's type is read. An empty test
     * id, or a missing or typeless first mark, logs "-100", for example "g1_100_-100_-100".
     */
    @Override
    public final void onClick(android.view.View view) {
        CommentListAdapter.praiseWithLogin(this.adapter, this.comment.getGuid(), this.comment, this.view);
        String str = android.text.TextUtils.isEmpty(this.comment.getTestId()) ? "-100" : this.comment.getTestId();
        java.util.ArrayList<CommentMark> arrayList = this.comment.markingList;
        String str2 = "-100";
        if (arrayList != null && arrayList.size() > 0 && arrayList.get(0) != null) {
            CommentMark commentMark = arrayList.get(0);
            if (!android.text.TextUtils.isEmpty(commentMark.type)) {
                str2 = commentMark.type;
            }
        }
        com.weltetia.jdsdk.mta.JDMtaUtils.onClickWithPageId(this.adapter.activity.getBaseContext(),
                "CommentsShare_Useful",
                this.adapter.activity.getThisActivity().getClass().getName(),
                this.comment.getGuid() + "_" + this.adapter.sku + "_" + str + "_" + str2,
                "Productdetail_Comment");
    }
}
