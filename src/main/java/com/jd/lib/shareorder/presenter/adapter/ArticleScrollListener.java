/*
 * Scroll listener for the article strip. On every scroll-state change it hands the RecyclerView to
 * the adapter's commentOptions under "key_adapter_article". onScrolled only defers to the base
 * class.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.support.v7.widget.RecyclerView;

final class ArticleScrollListener extends RecyclerView.OnScrollListener {
    final CommentListAdapter adapter;

    ArticleScrollListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // commentOptions may be null, and then state changes are simply ignored.
        if (this.adapter.commentOptions != null) {
            this.adapter.commentOptions.onPathReady(recyclerView, "key_adapter_article");
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
