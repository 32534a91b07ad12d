/*
 * Switches the tag flow layout between open and closed. The row limit is chosen from the button
 * state before the flip, then the button and tagIsOpen flip, the tag views are re-added so the new
 * limit applies, and the empty-state height reset is posted.
 */
package com.jd.lib.shareorder;

import android.view.View;

import com.jd.lib.shareorder.view.CommentFlowLayout;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TagToggleClickListener implements View.OnClickListener {

    final CommentListFragment fragment;
    final CommentFlowLayout layout;
    final int collapsedRows;

    TagToggleClickListener(CommentListFragment thisFragment, CommentFlowLayout commentTagsView, int defaultRowCount) {
        this.fragment = thisFragment;
        this.layout = commentTagsView;
        this.collapsedRows = defaultRowCount;
    }

    @Override
    public final void onClick(View view) {
        // A checked button means open: the limit becomes fragment.tagRowNum and the button ends
        // unchecked. Otherwise the limit becomes the row count given at construction and the
        // button ends checked.
        if (fragment.tagBtn.isChecked()) {
            layout.setMaxRows(fragment.tagRowNum);
            layout.setDefaultRows(Integer.MAX_VALUE);
        } else {
            layout.setMaxRows(collapsedRows);
        }
        fragment.tagBtn.setChecked(!fragment.tagBtn.isChecked());
        fragment.tagIsOpen = fragment.tagBtn.isChecked();
        layout.removeAllViews();
        for (int i = 0; i < fragment.viewList.size(); i++) {
            layout.addView((View) fragment.viewList.get(i));
        }
        fragment.post(new ResetEmptyViewRunnable(this));
        // The tracking value is 1 when the tags end open and 0 when they end closed.
        int isOpen = (!fragment.tagIsOpen) ? 0 : 1;
        JDMtaUtils.onClickWithPageId(fragment.thisActivity, "CommentsShare_CommentLabelBack", CommentListFragment.class.getName(), fragment.categoryIds + "_" + fragment.sku + "_" + isOpen, "Productdetail_Comment");
    }

}
