/*
 * Handles a tap on a review's single image: it builds the test-id labels and hands them, with the
 * bound values, to the adapter's openCommentPhoto.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;

/**
 * Opens the comment's media at the bound position, with this image view passed along.
 */
final class SingleImageClickListener implements View.OnClickListener {
    /**
     * All five values are final and captured when the row is bound, so a tap uses them even if the
     * holder has since been rebound to another review.
     */
    final CommentListAdapter adapter;
    final CooComment comment;
    final int position;
    final CommentListViewHolder holder;
    final SimpleDraweeView imageView;

    SingleImageClickListener(CommentListAdapter adapter, CooComment comment, int position, CommentListViewHolder holder, SimpleDraweeView imageView) {
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        String testId = "";
        // The tag name and tag id are read from the fragment at tap time, not at bind time, so a
        // tag switch after binding is reflected.
        if (adapter.fragment != null) {
            // The labels combine the selected tag name, the tag id and the comment's test id.
            // Without a fragment an empty string is passed.
            testId = CommentStayTimeTracker.getInstance().buildThreeLabels(adapter.fragment.curSelectedGeneralTagName, adapter.fragment.curSelectedTagId, comment.getTestId());
        }
        // The position is fixed at bind time; unlike the grid listeners, no cell offset is added.
        adapter.openCommentPhoto(comment, position, holder, imageView, testId);
    }
}
