/*
 * Receives an ExpandTextView's report of whether a review's main text needed an expand button. It
 * saves the flag on the comment and, for reviews without a follow-up, passes the comment to the
 * adapter's fragment to be recorded.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.view.ExpandTextView;

final class ContentExpandBtnListener implements ExpandTextView.OnHasExpandBtnListener {
    final CooComment comment;
    final CommentListAdapter adapter;

    ContentExpandBtnListener(CommentListAdapter adapter, CooComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    /**
     * Always stores the flag. The comment is reported only when it has no after-comment, and then
     * fragment must be non-null.
     */
    @Override
    public final void hasExpandBtn(boolean hasExpandBtn) {
        // Stored first, so the comment already holds the flag when it is recorded.
        this.comment.setMainCommentHasExpandBtn(hasExpandBtn);
        if (this.comment.getAfterComment() == null || this.comment.getAfterComment().isEmpty()) {
            this.adapter.fragment.recordCommentListMat(this.comment);
        }
    }
}
