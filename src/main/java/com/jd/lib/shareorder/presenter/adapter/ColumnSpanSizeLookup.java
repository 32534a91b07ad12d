/*
 * Span lookup for the comment list grid. Items of view type 5 or 6 take a single column, and every
 * other type takes the whole row.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.support.v7.widget.GridLayoutManager;

final class ColumnSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final GridLayoutManager layoutManager;
    final CommentListAdapter adapter;

    ColumnSpanSizeLookup(CommentListAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // View types 5 and 6 take a single column; everything else spans the full row
        if (this.adapter.getItemViewType(position) == 5 || this.adapter.getItemViewType(position) == 6) {
            return 1;
        }
        // The span count therefore sets how many type 5/6 items share a row. For example, with a
        // count of 3, three such items sit side by side, while any other item takes all 3 spans.
        return this.layoutManager.getSpanCount();
    }
}
