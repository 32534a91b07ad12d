/*
 * Click handler that jumps the fragment's list back to its first row. It does nothing while the
 * fragment has no list view.
 */
package com.jd.lib.shareorder;

import android.view.View;

/**
 * The to-top button scrolls the list back to its first row.
 */
final class ToTopClickListener implements View.OnClickListener {

    final CommentListFragment fragment;

    ToTopClickListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The list view is read on every click, so a view set or cleared after this listener was
        // made is seen. A null view means the click does nothing.
        if (fragment.ptrRecycleView != null) {
            fragment.ptrRecycleView.getRefreshableView().scrollToPosition(0);
        }
    }
}
