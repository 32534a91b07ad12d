/*
 * Forwards a tap on an image cell to the image adapter's itemClickListener, along with the
 * position captured at construction. itemClickListener is used without a null check, so it must be
 * set before any tap.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;

final class ImageClickListener implements View.OnClickListener {
    final CommentListImgAdapter adapter;
    final int position;

    ImageClickListener(CommentListImgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.itemClickListener.onItemClick(view, this.position);
    }
}
