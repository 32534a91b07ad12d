/*
 * Handles a tap on the control that reveals a comment's remaining images. It asks the adapter to
 * place all images into the given layout, marks the comment open, refreshes the whole list, and
 * then sends a tracking event in which only the event id and page fields are filled.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

final class MoreImagesClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    final CommentListViewHolder holder;
    final LinearLayout layout;
    final int position;
    final CooComment comment;
    final List list;
    final boolean expanded;

    MoreImagesClickListener(CommentListAdapter adapter, CommentListViewHolder holder, LinearLayout layout, int position, CooComment comment, List list, boolean expanded) {
        this.adapter = adapter;
        this.holder = holder;
        this.layout = layout;
        this.position = position;
        this.comment = comment;
        this.list = list;
        this.expanded = expanded;
    }

    @Override
    public final void onClick(View v) {
        CommentListAdapter.showAllImages(adapter, holder, layout, position, comment, list, list, expanded);
        // Setting the flag before the full refresh means any row bound afterwards sees the comment
        // as open.
        if (comment != null) comment.isOpen = true;
        // notifyDataSetChanged rebinds every visible row, not just this one.
        adapter.notifyDataSetChanged();
        JDMtaUtils.sendCommonData(adapter.mContext, "CommentsShare_TenPictureOpen", "", "", CommentListFragment.class.getName(), "", "",
                "", "Productdetail_Comment");
    }
}
