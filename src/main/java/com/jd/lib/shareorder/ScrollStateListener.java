package com.jd.lib.shareorder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Follows the list's scrolling: keeps the scroll distance and the first visible row (restored when
 * the list is added again), shows the sticky current-sku bar and the to-top button, reports the
 * tags when the header comes back into view and the default good-review card when it shows.
 */
final class ScrollStateListener extends RecyclerView.OnScrollListener {

    final CommentListFragment fragment;

    ScrollStateListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int distance = fragment.getScrolledDistance(recyclerView);
        if (distance >= 0) {
            fragment.scrolledDistance = distance;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        fragment.firstVisibleItemPosition = first;
        fragment.firstScrollItem = first;
        fragment.mCurItemPosition = Math.max(first, 0);
        View firstView = layoutManager.findViewByPosition(first);
        fragment.top = firstView == null ? 0 : -firstView.getTop();
        fragment.updateStickyVisible(fragment.scrolledDistance);
        if (fragment.mToTopView != null) {
            fragment.mToTopView.setVisibility(fragment.showMoreView() ? View.VISIBLE : View.INVISIBLE);
        }
        if (first == 0 && fragment.exoTag != 0) {
            fragment.exoTag = 0;
            fragment.sendTagExoMta();
        } else if (first > 0) {
            fragment.exoTag = -1;
        }
        fragment.checkDefaultGoodExpo(layoutManager);
    }
}
