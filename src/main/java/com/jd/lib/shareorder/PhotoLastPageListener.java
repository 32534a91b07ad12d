/*
 * Pull-to-refresh listener for the photo pager that forwards every refresh to the activity's
 * onLastPageRight, whichever view fired it.
 */
package com.jd.lib.shareorder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jd.lib.shareorder.view.DropDownViewPager;

final class PhotoLastPageListener implements PullToRefreshBase.OnRefreshListener<DropDownViewPager> {

    final CommentPhotoActivity activity;

    PhotoLastPageListener(CommentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<DropDownViewPager> refreshView) {
        activity.onLastPageRight();
    }
}
