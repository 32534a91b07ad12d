package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.QuestionBean;

final class QuestionClickListener implements android.view.View.OnClickListener {
    final CommentListQuestionAdapter adapter;
    final QuestionBean bean;
    final int position;

    QuestionClickListener(CommentListQuestionAdapter commentListQuestionAdapter, QuestionBean questionBean, int i) {
        this.adapter = commentListQuestionAdapter;
        this.bean = questionBean;
        this.position = i;
    }

    @Override
    public final void onClick(android.view.View view) {
        android.os.Bundle bundle = new android.os.Bundle();
        // productSku is filled from adapter.orderId here, not from a sku field.
        bundle.putString("productSku", this.adapter.orderId);
        bundle.putString("questionID", this.bean.getQuestionId());
        com.weltetia.common.deeplinkhelper.DeepLinkCommuneHelper.startCommuneDetail(this.adapter.activity, bundle);
        // The position is 1-based with a fixed "_2" suffix, so the third question logs
        // skuId_orderId_3_2.
        com.weltetia.jdsdk.mta.JDMtaUtils.onClickWithPageId(this.adapter.activity, "CommentsShare_QAFrame",
                com.jd.lib.shareorder.CommentListFragment.class.getName(),
                this.adapter.skuId + "_" + this.adapter.orderId + "_" + (this.position + 1) + "_2",
                "Productdetail_Comment");
    }
}
