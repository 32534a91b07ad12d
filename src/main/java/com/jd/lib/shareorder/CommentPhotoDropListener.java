package com.jd.lib.shareorder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jd.lib.shareorder.view.DropDownViewPager;

/**
 * Follows the photo viewer's pager: the page shown, the next pages loaded near the end, a swipe
 * left of the first page, the bars hidden while a page is dragged down, and the close with its
 * result when the drag (or back, or a tap) lets go.
 */
final class CommentPhotoDropListener implements DropDownViewPager.DropViewPagerListener {

    final CommentPhotoActivity activity;

    CommentPhotoDropListener(CommentPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (activity.curScrollState == ViewPager.SCROLL_STATE_DRAGGING && activity.oldPagePosition == 0) {
            activity.hasFirstPageLeft = position == 0 && positionOffsetPixels == 0;
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.mPosition = position;
        activity.updateViewData(position);
        int index = activity.hasVideoInfo() ? position - 1 : position;
        boolean nearEnd = activity.mImgList != null && activity.mImgList.size() - index <= 3;
        if (nearEnd && activity.prePage == CommentPhotoActivity.COMMENT_LIST_FRAGMENT) {
            activity.fetchCommentList(false);
        } else if (nearEnd && activity.isFromCommentPhotoFragment && activity.mHasMore) {
            activity.fetchPhotoList();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.curScrollState = state;
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            activity.oldPagePosition = activity.mViewPager.getCurrentItem();
            activity.hasFirstPageLeft = false;
        } else if (state == ViewPager.SCROLL_STATE_IDLE && activity.hasFirstPageLeft && activity.mViewPager.getCurrentItem() == 0) {
            activity.hasFirstPageLeft = false;
            activity.onFirstPageLeft();
        }
    }

    @Override
    public void onDropDownStart(boolean firstTime) {
        activity.slideOut();
    }

    /**
     * Closes the viewer. The list gets its counts back and the grid its pictures and page number.
     */
    @Override
    public void onDropDownRelease(String releaseFlag, boolean withAnimation) {
        Intent data = new Intent();
        activity.refreshCommentList(data);
        if (activity.isFromCommentPhotoFragment) {
            data.putExtra(CommentPhotoActivity.PAGENUMBER, activity.mPageNumber);
            CommentPhotoCache.getInstance().setPhotos(activity.mImgList);
        } else if (activity.mImgList != null && !activity.mImgList.isEmpty()) {
            data.putExtra("replyTimes", activity.mImgList.get(0).getReplyCnt());
            data.putExtra("isCanPraise", activity.mImgList.get(0).isCanPraise());
            data.putExtra("praiseCnt", activity.mImgList.get(0).getPraiseCnt());
            data.putExtra("viewCount", activity.mImgList.get(0).getViewCount());
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    /**
     * firstTime is the end of the entry: the first page then loads its large picture.
     */
    @Override
    public void onDropDownRecovered(boolean firstTime) {
        activity.slideIn();
        if (firstTime && activity.mCurrentFragment instanceof ImageFragment) {
            ((ImageFragment) activity.mCurrentFragment).loadImage();
        }
    }

    @Override
    public boolean canDropDown() {
        return !(activity.mCurrentFragment instanceof ImageFragment) || ((ImageFragment) activity.mCurrentFragment).isNotZoomed();
    }

    @Override
    public String getUniqueIdentifier() {
        return String.valueOf(activity.mViewPager.getCurrentItem());
    }

    @Override
    public Intent getIntent() {
        return activity.getIntent();
    }

    /**
     * The page's content, not the page itself, which sits at its page offset in the pager.
     */
    @Override
    public View getCurrentView() {
        if (activity.mCurrentFragment instanceof ImageFragment) {
            return ((ImageFragment) activity.mCurrentFragment).photoView;
        }
        View page = activity.mCurrentFragment == null ? null : activity.mCurrentFragment.getView();
        return page instanceof ViewGroup && ((ViewGroup) page).getChildCount() > 0 ? ((ViewGroup) page).getChildAt(0) : page;
    }
}
