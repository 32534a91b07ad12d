/*
 * Stores on the comment entity whether the appended-comment text view found it needed an expand
 * button, so the flag stays with the data rather than the recycled view.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.ExpandTextView;

final class AddCommentExpandBtnListener implements ExpandTextView.OnHasExpandBtnListener {
    final CooComment comment;
    final CommentListAdapter adapter;

    AddCommentExpandBtnListener(CommentListAdapter adapter, CooComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public final void hasExpandBtn(boolean hasExpandBtn) {
        comment.setAddCommentHasExpandBtn(hasExpandBtn);
    }
}
