/*
 * Handles a tap on one article row in the comment list. It opens the article's web link when the
 * bean has one; otherwise it picks a native page by article type. After either branch, including
 * when nothing opens, it logs a click event. The activity, skuId and orderId come from the owning
 * adapter, and the row position is fixed when the listener is built.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.CommentReportDetailActivity;
import com.jd.lib.shareorder.WebLinkLauncher;
import com.jd.lib.shareorder.entity.ArticleListBean;
import com.weltetia.common.widget.custom.CustomDAUUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ArticleClickListener implements View.OnClickListener {
    final CommentListArticleAdapter adapter;
    final ArticleListBean bean;
    final int position;

    ArticleClickListener(CommentListArticleAdapter adapter, ArticleListBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A non-empty jump URL always wins over the article type. With an empty URL and a type
        // other than "0" or "1", no page opens, but the click below is still logged.
        if (TextUtils.isEmpty(this.bean.getJumpMUrl())) {
            if (TextUtils.equals("0", this.bean.getArticleType())) {
                Intent intent = new Intent();
                intent.setClass(this.adapter.activity, CommentReportDetailActivity.class);
                intent.putExtra("reportId", this.bean.getArticleId());
                intent.putExtra("skuId", this.bean.getSkuId());
                // The adapter's skuId travels under the "categroyId" extra, next to the bean's own
                // skuId under "skuId".
                intent.putExtra("categroyId", this.adapter.skuId);
                this.adapter.activity.startActivity(intent);
                this.adapter.activity.overridePendingTransition(0, com.weltetia.common.R.anim.slide_out_from_left);
            } else if (TextUtils.equals("1", this.bean.getArticleType())) {
                CustomDAUUtil.DAUEntity entity = new CustomDAUUtil.DAUEntity(this.bean.getArticleId());
                entity.setTestId("");
                entity.setArticleChannel("ProductDetail");
                entity.setInstation(true);
                entity.setHideFloor(true);
                CustomDAUUtil.toTargetPage(this.adapter.activity, "faxian_article", entity);
            }
        } else {
            WebLinkLauncher.openUrl(this.adapter.activity, this.bean.getJumpMUrl());
        }
        // The position is reported one-based. For example, a type "0" article at index 2 logs as
        // skuId_orderId_3_0.
        JDMtaUtils.onClickWithPageId(this.adapter.activity, "CommentsShare_ArticleFrame",
                CommentListFragment.class.getName(),
                this.adapter.skuId + "_" + this.adapter.orderId + "_" + (this.position + 1) + "_" + this.bean.getArticleType(),
                "Productdetail_Comment");
    }
}
