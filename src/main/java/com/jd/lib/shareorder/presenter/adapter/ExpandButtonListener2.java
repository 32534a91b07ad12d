package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.entity.CooComment;

final class ExpandButtonListener2 implements com.jd.lib.shareorder.view.ExpandTextView.OnHasExpandBtnListener {
    final CooComment comment;
    final CommentListAdapter adapter;

    ExpandButtonListener2(CommentListAdapter adapter, CooComment cooComment) {
        this.adapter = adapter;
        this.comment = cooComment;
    }

    /**
     * Always stores the flag. The comment is reported only when it has no after-comment, and then
     * fragment must be non-null.
     */
    @Override
    public final void hasExpandBtn(boolean z) {
        this.comment.setMainCommentHasExpandBtn(z);
        if (this.comment.getAfterComment() == null || this.comment.getAfterComment().isEmpty()) {
            this.adapter.fragment.recordCommentListMat(this.comment);
        }
    }
}
