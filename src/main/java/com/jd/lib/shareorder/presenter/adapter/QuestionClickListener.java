/*
 * Opens the community detail page for one question row. It passes the product key and question id
 * in a Bundle, then logs the click with the row's one-based position.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.entity.QuestionBean;
import com.weltetia.common.deeplinkhelper.DeepLinkCommuneHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class QuestionClickListener implements View.OnClickListener {
    final CommentListQuestionAdapter adapter;
    final QuestionBean bean;
    final int position;

    QuestionClickListener(CommentListQuestionAdapter adapter, QuestionBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("productSku", this.adapter.orderId);
        // The question id is taken from the bean captured at construction, so the bean bound to
        // the row at that time decides the detail page.
        bundle.putString("questionID", this.bean.getQuestionId());
        DeepLinkCommuneHelper.startCommuneDetail(this.adapter.activity, bundle);
        // For example, the row at position 0 with skuId A and orderId B logs A_B_1_2.
        JDMtaUtils.onClickWithPageId(this.adapter.activity, "CommentsShare_QAFrame",
                CommentListFragment.class.getName(),
                this.adapter.skuId + "_" + this.adapter.orderId + "_" + (this.position + 1) + "_2",
                "Productdetail_Comment");
    }
}
