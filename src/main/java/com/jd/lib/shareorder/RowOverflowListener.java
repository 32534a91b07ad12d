/*
 * Reacts to the tag flow layout's row count by showing the expand toggle when the rows reach
 * fragment.tagRowNum and hiding it otherwise.
 */
package com.jd.lib.shareorder;

import android.view.View;

import com.jd.lib.shareorder.view.CommentFlowLayout;

final class RowOverflowListener implements CommentFlowLayout.RowNumListener {

    final CommentListFragment fragment;
    final CommentFlowLayout layout;

    RowOverflowListener(CommentListFragment thisFragment, CommentFlowLayout commentTagsView) {
        this.fragment = thisFragment;
        this.layout = commentTagsView;
    }

    @Override
    public final void overflow(int maxCol, boolean isAll, boolean isInit) {
        if (maxCol >= fragment.tagRowNum) {
            fragment.tagBtn.setVisibility(View.VISIBLE);
            if (isAll) {
                fragment.setTagBtnListener(layout, -1);
            }
            // On the first layout while tags are closed, the row limit is lifted and a posted
            // TagExpandRunnable clicks the toggle after this pass.
            if (isInit && !fragment.tagIsOpen) {
                layout.setDefaultRows(Integer.MAX_VALUE);
                fragment.post(new TagExpandRunnable(this));
            }
        } else {
            fragment.tagBtn.setVisibility(View.GONE);
        }
    }

}
