/*
 * Puts a DropDownViewPager inside the pull-to-refresh base and allows only a horizontal pull from
 * the end, once the pager is on its last page. The end's loading layout is a CommentPhotoMoreView,
 * which getFootLayout hands back with a cast that holds only for that side.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The photo viewer's pager, which can be pulled on past its last page.
 */
public class PullToRefreshViewPager extends PullToRefreshBase<DropDownViewPager> {

    public PullToRefreshViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected DropDownViewPager createRefreshableView(Context context, AttributeSet attrs) {
        DropDownViewPager pager = new DropDownViewPager(context);
        // Given a freshly generated id, as a view built in code has none from a layout.
        pager.setId(View.generateViewId());
        return pager;
    }

    @Override
    protected View createLoadingLayout(Context context, Mode side) {
        return side == Mode.PULL_FROM_END ? new CommentPhotoMoreView(context) : super.createLoadingLayout(context, side);
    }

    public CommentPhotoMoreView getFootLayout() {
        return (CommentPhotoMoreView) getLoadingLayout(Mode.PULL_FROM_END);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Never ready at the start, so pulling before the first page does nothing.
        return false;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        DropDownViewPager pager = getRefreshableView();
        // False with no adapter, or with an empty one, where count - 1 is -1. With 8 pages it is
        // true only on item 7.
        return pager.getAdapter() != null && pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
    }

    @Override
    protected boolean isVertical() {
        return false;
    }
}
