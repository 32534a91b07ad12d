/*
 * Opens the question list for the adapter's sku through the deep-link helper and reports a click
 * event valued category_sku_1, for example "c_100_1". Unlike the detail listener, it passes no
 * question id.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.shareorder.CommentListFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkCommuneHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class QuestionMoreClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    QuestionMoreClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("productSku", adapter.sku);
        DeepLinkCommuneHelper.startCommuneList(adapter.activity, bundle);
        JDMtaUtils.onClickWithPageId(adapter.activity, "CommentsShare_QACheckMore",
                CommentListFragment.class.getName(), adapter.category + "_" + adapter.sku + "_1", "Productdetail_Comment");
    }
}
