/*
 * Opens a comment's detail screen from the reply control and records the click. Nothing runs
 * unless the auth check passes. The detail then opens with a true flag and a second flag that is
 * true only when the reply flag is exactly "0". A click event carries the guid, sku, testId and
 * first marking type joined by underscores.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.utils.CommentAuthUtils;
import com.jd.lib.shareorder.entity.CommentMark;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 回复点击监听类
 */
final class ReplyClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final String replyFlag;
    final CooComment comment;
    final CommentListViewHolder holder;

    ReplyClickListener(CommentListAdapter adapter, String replyFlag, CooComment comment, CommentListViewHolder holder) {
        this.adapter = adapter;
        this.replyFlag = replyFlag;
        this.comment = comment;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (CommentAuthUtils.isAvailable()) {
            // TextUtils.equals treats two nulls as equal, so a null flag gives false here.
            boolean flagIsZero = TextUtils.equals(replyFlag, "0");
            CommentListAdapter.openCommentDetail(adapter, comment, holder, true, flagIsZero);
            // An empty testId, or a missing or empty first marking type, becomes "-100". For
            // example, guid g1, sku 100, no testId and no markings give g1_100_-100_-100.
            String testId = TextUtils.isEmpty(comment.getTestId()) ? "-100" : comment.getTestId();
            String type = "-100";
            if (comment.markingList != null && comment.markingList.size() > 0 && comment.markingList.get(0) != null) {
                CommentMark marking = comment.markingList.get(0);
                type = TextUtils.isEmpty(marking.type) ? "-100" : marking.type;
            }
            JDMtaUtils.onClickWithPageId(adapter.activity, "CommentsShare_Reply", CommentListFragment.class.getName(), comment.getGuid() + "_" + adapter.sku + "_" + testId + "_" + type, "Productdetail_Comment");
        }
    }
}
