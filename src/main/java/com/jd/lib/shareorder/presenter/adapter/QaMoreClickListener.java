/*
 * Opens the community Q&A list for the adapter's sku, then logs the check-more click with the
 * parameter category_sku_2.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.shareorder.CommentListFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkCommuneHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Handles clicks on the Q&A "more" section: builds the bundle and launches the community list.
 */
final class QaMoreClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    QaMoreClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // The sku goes into the bundle without a null or empty check.
        bundle.putString("productSku", adapter.sku);
        DeepLinkCommuneHelper.startCommuneList(adapter.activity, bundle);
        // The trailing "2" is a fixed suffix, the same one QuestionClickListener appends to its
        // own parameter.
        JDMtaUtils.onClickWithPageId(adapter.activity, "CommentsShare_QACheckMore",
                CommentListFragment.class.getName(), adapter.category + "_" + adapter.sku + "_2", "Productdetail_Comment");
    }
}
