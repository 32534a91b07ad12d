/*
 * Applies one fetched comment page to the photo viewer. It updates maxPage and the page counter,
 * converts the comments to picture entries and appends them, then refreshes the adapter and the
 * current view. When the page is missing or yields no pictures, it refetches while reloadCount is
 * below 5, and otherwise clears the querying flag.
 */
package com.jd.lib.shareorder;

import com.jd.lib.shareorder.entity.CommentData;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.entity.EntityUtils;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;

final class PhotoPageLoadTask implements Runnable {

    final CommentPhotoActivity activity;
    final CommentData commentData;

    PhotoPageLoadTask(CommentPhotoActivity activity, CommentData commentData) {
        this.activity = activity;
        this.commentData = commentData;
    }

    @Override
    public void run() {
        if (commentData != null && commentData.getmCommentsList() != null) {
            try {
                // A non-numeric maxPage is logged in debug mode, and the earlier value is kept.
                activity.maxPage = Integer.parseInt(commentData.getMaxPage());
            } catch (NumberFormatException e) {
                if (OKLog.D)
                    OKLog.d("CommentPhotoActivity", e.getMessage());
            }
            // The counter advances even when the page yields no pictures. For example, mPageNumber
            // 2 becomes 3, and with maxPage 3, mHasMore turns false.
            activity.mPageNumber++;
            if (activity.mPageNumber >= activity.maxPage)
                activity.mHasMore = false;
            ArrayList<CooCommentPic> currentPageList = EntityUtils.CommentList2CommentPicList(commentData.getmCommentsList());
            if (currentPageList.size() > 0) {
                activity.mImgList.addAll(currentPageList);
                activity.mTotalImgCount = activity.mImgList.size();
                activity.mAdapter.notifyDataSetChanged();
                activity.mIsQueryingCommentList = false;
                // A page that yields pictures resets the retry count.
                activity.reloadCount = 0;
                // The view is refreshed at the current position, because appending leaves earlier
                // indexes unchanged.
                activity.updateViewData(activity.mPosition);
            } else {
                // retry up to five times
                if (activity.reloadCount < 5)
                    activity.fetchCommentList(true);
                else
                    activity.mIsQueryingCommentList = false;
            }
        } else {
            // A null page or a null comment list takes the same retry path as an empty picture
            // list.
            if (activity.reloadCount < 5)
                activity.fetchCommentList(true);
            else
                activity.mIsQueryingCommentList = false;
        }
    }
}
