/*
 * Records on the comment whether its main text view reported needing an expand button, keeping
 * that flag with the comment data rather than with the reused view.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.ExpandTextView;

final class ExpandBtnListener implements ExpandTextView.OnHasExpandBtnListener {
    final CommentListAdapter adapter;
    final CooComment comment;

    ExpandBtnListener(CommentListAdapter adapter, CooComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void hasExpandBtn(boolean hasExpandBtn) {
        comment.setMainCommentHasExpandBtn(hasExpandBtn);
    }
}
