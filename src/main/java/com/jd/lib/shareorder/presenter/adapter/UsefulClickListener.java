/*
 * Handles a tap on the useful button. It asks the adapter to praise the comment through
 * praiseWithLogin with the guid, comment and like view. It then logs a click built from the guid,
 * sku, test id and the type of the first marking. Logging runs once praiseWithLogin has returned.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.entity.CommentMark;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.GiveALikeView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class UsefulClickListener implements View.OnClickListener {
    final CooComment comment;
    final GiveALikeView view;
    final CommentListAdapter adapter;

    UsefulClickListener(CommentListAdapter adapter, CooComment comment, GiveALikeView view) {
        this.adapter = adapter;
        this.comment = comment;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        CommentListAdapter.praiseWithLogin(this.adapter, this.comment.getGuid(), this.comment, this.view);
        // Missing values fall back to "-100". That covers an empty test id, a null or empty
        // marking list, a null first marking, and a first marking with an empty type.
        String testId = TextUtils.isEmpty(this.comment.getTestId()) ? "-100" : this.comment.getTestId();
        ArrayList<CommentMark> markingList = this.comment.markingList;
        String type = "-100";
        // Only the first marking is consulted; any later markings never affect the logged type.
        if (markingList != null && markingList.size() > 0 && markingList.get(0) != null) {
            CommentMark mark = markingList.get(0);
            if (!TextUtils.isEmpty(mark.type)) {
                type = mark.type;
            }
        }
        // For example, guid g1, sku 100, no test id and a first marking of type 2 give
        // g1_100_-100_2.
        JDMtaUtils.onClickWithPageId(this.adapter.activity.getBaseContext(),
                "CommentsShare_Useful",
                this.adapter.activity.getThisActivity().getClass().getName(),
                this.comment.getGuid() + "_" + this.adapter.sku + "_" + testId + "_" + type,
                "Productdetail_Comment");
    }
}
