/*
 * Pull-to-refresh listener that ends the refresh at once, so a pull on the photo pager loads
 * nothing through this listener.
 */
package com.jd.lib.shareorder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.shareorder.view.DropDownViewPager;

final class PhotoRefreshListener implements PullToRefreshBase.OnRefreshListener<DropDownViewPager> {

    final CommentPhotoActivity activity;

    PhotoRefreshListener(CommentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<DropDownViewPager> refreshView) {
        refreshView.onRefreshComplete();
    }
}
