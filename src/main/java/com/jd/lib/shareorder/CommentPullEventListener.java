/*
 * Hides the current-SKU layout as soon as a pull reaches the pull-to-refresh state, but only while
 * at least one of the two current-SKU checkboxes is not GONE.
 */
package com.jd.lib.shareorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class CommentPullEventListener implements PullToRefreshBase.OnPullEventListener<RecyclerView> {

    final CommentListFragment fragment;

    CommentPullEventListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<RecyclerView> refreshView, PullToRefreshBase.State event, PullToRefreshBase.Mode direction) {
        // INVISIBLE counts as shown here. Pull states other than PULL_TO_REFRESH leave the layout
        // untouched.
        if (fragment.currentSkuCheckBoxHeader.getVisibility() != View.GONE || fragment.currentSkuCheckBox.getVisibility() != View.GONE) {
            if (event == PullToRefreshBase.State.PULL_TO_REFRESH) {
                fragment.currentSkuLayout.setVisibility(View.GONE);
            }
        }
    }
}
