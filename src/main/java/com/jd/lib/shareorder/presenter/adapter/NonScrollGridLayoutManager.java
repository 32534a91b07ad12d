/*
 * A grid layout manager that reports it cannot scroll on either axis, so the grid never scrolls
 * itself and scrolling is left to its container.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

final class NonScrollGridLayoutManager extends GridLayoutManager {
    final CommentListAdapter adapter;

    NonScrollGridLayoutManager(CommentListAdapter adapter, Context context, int spanCount) {
        super(context, spanCount);
        this.adapter = adapter;
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }

    @Override
    public final boolean canScrollHorizontally() {
        return false;
    }
}
