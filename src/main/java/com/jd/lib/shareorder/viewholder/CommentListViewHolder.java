/*
 * Adds nothing to BaseViewHolder; it only gives the comment list's rows their own holder type.
 */
package com.jd.lib.shareorder.viewholder;

import android.view.View;

import com.weltetia.common.baseRecycleAdapter.BaseViewHolder;

/**
 * A row of the comment list.
 */
public class CommentListViewHolder extends BaseViewHolder {

    public CommentListViewHolder(View view) {
        super(view);
    }
}
