/*
 * Opens the detail page for one question: the adapter's sku is passed as "productSku" and the id
 * as "questionID" to the deep-link helper. It then reports a click event whose value is the
 * category, sku and "_1_1"; for example, category "c" and sku "100" give "c_100_1_1".
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.shareorder.CommentListFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkCommuneHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class QuestionDetailClickListener implements View.OnClickListener {
    final String questionId;
    final CommentListAdapter adapter;

    QuestionDetailClickListener(CommentListAdapter adapter, String questionId) {
        this.adapter = adapter;
        this.questionId = questionId;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("productSku", adapter.sku);
        bundle.putString("questionID", questionId);
        DeepLinkCommuneHelper.startCommuneDetail(adapter.activity, bundle);
        JDMtaUtils.onClickWithPageId(adapter.activity, "CommentsShare_QAFrame",
                CommentListFragment.class.getName(), adapter.category + "_" + adapter.sku + "_1_1", "Productdetail_Comment");
    }
}
