/*
 * A GridLayoutManager that wraps child layout in a try/catch, so an exception thrown while laying
 * out the grid is reported as an event instead of propagating. Its constructors only forward to
 * the matching GridLayoutManager constructors.
 */
package com.jd.lib.shareorder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.jd.lib.shareorder.util.IdUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 捕获异常GridLayout
 */
public class CommentGirdLayoutManager extends GridLayoutManager {

    public CommentGirdLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public CommentGirdLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public CommentGirdLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Catching here means a failed layout pass leaves the grid with whatever children it
        // already had rather than ending the process.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // The exception message, prefixed with "comment--", is sent through IdUtil.onClick
            // under the floor-exception event id, together with the last recorded event id from
            // JDMtaUtils.
            IdUtil.onClick("Productdetail_FloorExceptions", "comment--" + IdUtil.getExceptionMessage(e), "com.jd.lib.productdetail.ProductDetailActivity", JDMtaUtils.getLastEventId());
        }

    }
}
