package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.WebLinkLauncher;
import com.jd.lib.shareorder.entity.ArticleListBean;

final class ArticleClickListener implements android.view.View.OnClickListener {
    final CommentListArticleAdapter adapter;
    final ArticleListBean bean;
    final int position;

    ArticleClickListener(CommentListArticleAdapter commentListArticleAdapter, ArticleListBean articleListBean, int i) {
        this.adapter = commentListArticleAdapter;
        this.bean = articleListBean;
        this.position = i;
    }

    @Override
    public final void onClick(android.view.View view) {
        // A non-empty jump URL takes priority over the article type. Without one, type "0" opens
        // the report detail screen and type "1" opens the article page. Any other type opens
        // nothing but is still logged below.
        if (android.text.TextUtils.isEmpty(this.bean.getJumpMUrl())) {
            boolean equals = android.text.TextUtils.equals("0", this.bean.getArticleType());
            if (equals) {
                android.content.Intent intent = new android.content.Intent();
                intent.setClass(this.adapter.activity, com.jd.lib.shareorder.CommentReportDetailActivity.class);
                intent.putExtra("reportId", this.bean.getArticleId());
                intent.putExtra("skuId", this.bean.getSkuId());
                intent.putExtra("categroyId", this.adapter.skuId);
                this.adapter.activity.startActivity(intent);
                // Uses no enter animation, only the slide-out exit animation.
                this.adapter.activity.overridePendingTransition(0, com.weltetia.common.R.anim.slide_out_from_left);
            } else if (android.text.TextUtils.equals("1", this.bean.getArticleType())) {
                com.weltetia.common.widget.custom.CustomDAUUtil.DAUEntity dAUEntity = new com.weltetia.common.widget.custom.CustomDAUUtil.DAUEntity(this.bean.getArticleId());
                dAUEntity.setTestId("");
                dAUEntity.setArticleChannel("ProductDetail");
                dAUEntity.setInstation(true);
                dAUEntity.setHideFloor(true);
                com.weltetia.common.widget.custom.CustomDAUUtil.toTargetPage(this.adapter.activity, "faxian_article", dAUEntity);
            }
        } else {
            WebLinkLauncher.openUrl(this.adapter.activity, this.bean.getJumpMUrl());
        }
        // The position is logged 1-based, so the first article logs as skuId_orderId_1_type.
        com.weltetia.jdsdk.mta.JDMtaUtils.onClickWithPageId(this.adapter.activity, "CommentsShare_ArticleFrame",
                com.jd.lib.shareorder.CommentListFragment.class.getName(),
                this.adapter.skuId + "_" + this.adapter.orderId + "_" + (this.position + 1) + "_" + this.bean.getArticleType(),
                "Productdetail_Comment");
    }
}
