/*
 * On a tap, opens the question list for the fragment's sku through a deep link, folds the floating
 * button and reports the click. The sku, the activity and the category ids are all read from the
 * fragment at tap time, so later changes to them are used.
 */
package com.jd.lib.shareorder;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkCommuneHelper;
import com.weltetia.common.unification.uniwidget.UniQaExpandingButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * The floating Q&A button opens the product's questions.
 */
final class UniQaClickListener implements View.OnClickListener {

    final CommentListFragment fragment;
    final UniQaExpandingButton button;

    UniQaClickListener(CommentListFragment fragment, UniQaExpandingButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The sku is the only value handed to the deep link, under the key "productSku"; a null
        // sku is stored as given.
        bundle.putString("productSku", fragment.sku);
        DeepLinkCommuneHelper.startCommuneList(fragment.thisActivity, bundle);
        // The button is folded after the list has been started.
        button.expand(false);
        // The click report carries the same category-ids-and-sku value as the tag exposure report,
        // under the page name "Productdetail_Comment".
        JDMtaUtils.onClickWithPageId(fragment.thisActivity, "CommentsShare_QACircleBubble", CommentListFragment.class.getName(),
                fragment.categoryIds + "_" + fragment.sku, "Productdetail_Comment");
    }
}
