package com.jd.lib.shareorder.presenter.adapter;

final class ImageClickListener implements android.view.View.OnClickListener {
    final CommentListImgAdapter adapter;
    final int position;

    ImageClickListener(CommentListImgAdapter commentListImgAdapter, int i) {
        this.adapter = commentListImgAdapter;
        this.position = i;
    }

    /**
     * Uses the position captured at bind time. itemClickListener is not null-checked.
     */
    @Override
    public final void onClick(android.view.View view) {
        this.adapter.itemClickListener.onItemClick(view, this.position);
    }
}
