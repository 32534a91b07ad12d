/*
 * Second stage of applying a fetched comment page; it reaches the page and the fragment through
 * outerTask. On the first fold page it stores the page as the fragment's comments and sets
 * maxPage. It then appends a default-good-comment placeholder row or sets one as the only data.
 * When the page has no comments it also ends loading, shows a placeholder or an empty CooNoData
 * row, and turns paging off. On any later page it posts CommentListRefreshTask instead. The
 * refresh indicator is finished last.
 */
package com.jd.lib.shareorder;

import android.text.TextUtils;

import com.jd.lib.shareorder.entity.CooNoData;
import com.jd.lib.shareorder.entity.DefaultComment;
import com.weltetia.sdk.oklog.OKLog;

import java.util.ArrayList;

final class CommentDataUpdateTask implements Runnable {

    final CommentDataPostTask outerTask;

    CommentDataUpdateTask(CommentDataPostTask outerTask) {
        this.outerTask = outerTask;
    }

    @Override
    public void run() {
        if (outerTask.fragment.foldPageNumber == 1) {
            try {
                // If maxPage is not a number, the new comments are still taken and maxPage
                // keeps its earlier value.
                outerTask.fragment.comments = outerTask.commentData;
                outerTask.fragment.maxPage = Integer.parseInt(outerTask.commentData.getMaxPage());
            } catch (NumberFormatException e) {
                if (OKLog.D)
                    OKLog.d("CommentListFragment", e.getMessage());
            }
            // Returning here also skips clearing the query flags and finishing the refresh
            // indicator.
            if (outerTask.fragment.comments == null)
                return;
            // The with-comments branch needs a footer, photo mode off, and at least one comment.
            // Anything else, including an empty list, is treated as the end of the data.
            if (outerTask.fragment.footer != null && !outerTask.fragment.isShowPhoto
                    && outerTask.fragment.comments.getmCommentsList() != null
                    && outerTask.fragment.comments.getmCommentsList().size() > 0) {
                // dataContainCooNoData becomes true when the adapter's last item is already a
                // DefaultComment, which stops a second placeholder from being appended.
                boolean dataContainCooNoData = false;
                boolean isDefaultGoodCommentsOpen = false;
                if (outerTask.fragment.getCommentData() != null && outerTask.fragment.getCommentData().size() > 0) {
                    if (outerTask.fragment.getCommentData().get(outerTask.fragment
                            .getCommentData().size() - 1) instanceof DefaultComment) {
                        dataContainCooNoData = true;
                    }
                    // The placeholder is wanted only with non-empty default-good text, score type
                    // 0 or 3, and isWorkTag() false. For example, mScoreType 1 never shows it.
                    isDefaultGoodCommentsOpen = !TextUtils.isEmpty(outerTask.fragment.defaultGoodCountText) &&
                            (outerTask.fragment.mScoreType == 0 || outerTask.fragment.mScoreType == 3) &&
                            !outerTask.fragment.isWorkTag();
                    if (!dataContainCooNoData && isDefaultGoodCommentsOpen) {
                        DefaultComment defaultComment = new DefaultComment();
                        defaultComment.setDefaultGoodCountText(outerTask.fragment.defaultGoodCountText);
                        defaultComment.setDefaultGoodLogo(outerTask.fragment.defaultGoodLogo);
                        // Style 3 is chosen when the placeholder is appended after existing rows
                        // on a page that has comments.
                        defaultComment.setStyle(3);
                        ArrayList data = new ArrayList<>();
                        data.add(defaultComment);
                        // Code 1 is the one CommentAdapterUpdateTask handles with addData. The
                        // empty-adapter branch below uses code 7, which replaces the data instead.
                        outerTask.fragment.setAdapterState(1, data, 0);
                        outerTask.fragment.setNoMoreDisplayForm(false);
                    }
                } else {
                    isDefaultGoodCommentsOpen = !TextUtils.isEmpty(outerTask.fragment.defaultGoodCountText) &&
                            (outerTask.fragment.mScoreType == 0 || outerTask.fragment.mScoreType == 3) &&
                            !outerTask.fragment.isWorkTag();
                    if (isDefaultGoodCommentsOpen) {
                        DefaultComment defaultComment = new DefaultComment();
                        defaultComment.setDefaultGoodCountText(outerTask.fragment.defaultGoodCountText);
                        defaultComment.setDefaultGoodLogo(outerTask.fragment.defaultGoodLogo);
                        // Style 1 is chosen when the adapter holds nothing yet but the page has
                        // comments.
                        defaultComment.setStyle(1);
                        ArrayList data = new ArrayList<>();
                        data.add(defaultComment);
                        outerTask.fragment.setAdapterState(7, data, 0);
                        outerTask.fragment.setNoMoreDisplayForm(false);
                    }
                }
                // The fold row count and the fold layout are taken from the page only on this
                // with-comments path.
                outerTask.fragment.expandRowCount = outerTask.commentData.getContentFoldRowNum();
                outerTask.fragment.foldLayoutShow(outerTask.commentData);
            } else {
                // The same placeholder checks run here, but the placeholder styles differ, and
                // loading is always ended afterwards.
                boolean dataContainCooNoData = false;
                boolean isDefaultGoodCommentsOpen = false;
                if (outerTask.fragment.getCommentData() != null && outerTask.fragment.getCommentData().size() > 0) {
                    if (outerTask.fragment.getCommentData().get(outerTask.fragment
                            .getCommentData().size() - 1) instanceof DefaultComment) {
                        dataContainCooNoData = true;
                    }
                    isDefaultGoodCommentsOpen = !TextUtils.isEmpty(outerTask.fragment.defaultGoodCountText) &&
                            (outerTask.fragment.mScoreType == 0 || outerTask.fragment.mScoreType == 3) &&
                            !outerTask.fragment.isWorkTag();
                    if (!dataContainCooNoData && isDefaultGoodCommentsOpen) {
                        DefaultComment defaultComment = new DefaultComment();
                        defaultComment.setDefaultGoodCountText(outerTask.fragment.defaultGoodCountText);
                        defaultComment.setDefaultGoodLogo(outerTask.fragment.defaultGoodLogo);
                        // Style 0 is chosen when the placeholder is appended after existing rows
                        // on a page with no comments.
                        defaultComment.setStyle(0);
                        ArrayList data = new ArrayList<>();
                        data.add(defaultComment);
                        outerTask.fragment.setAdapterState(1, data, 0);
                        outerTask.fragment.setNoMoreDisplayForm(false);
                    }
                    // Loading is ended whether or not a placeholder was appended.
                    outerTask.fragment.setAdapterState(2, null, 0);
                } else {
                    isDefaultGoodCommentsOpen = !TextUtils.isEmpty(outerTask.fragment.defaultGoodCountText) &&
                            (outerTask.fragment.mScoreType == 0 || outerTask.fragment.mScoreType == 3) &&
                            !outerTask.fragment.isWorkTag();
                    if (isDefaultGoodCommentsOpen) {
                        DefaultComment defaultComment = new DefaultComment();
                        defaultComment.setDefaultGoodCountText(outerTask.fragment.defaultGoodCountText);
                        defaultComment.setDefaultGoodLogo(outerTask.fragment.defaultGoodLogo);
                        // Style 2 is chosen when the placeholder becomes the only row of an
                        // otherwise empty adapter.
                        defaultComment.setStyle(2);
                        ArrayList data = new ArrayList<>();
                        data.add(defaultComment);
                        outerTask.fragment.setAdapterState(7, data, 0);
                        outerTask.fragment.setAdapterState(2, null, 0);
                        outerTask.fragment.setNoMoreDisplayForm(false);
                    } else if (outerTask.fragment.mAdapter != null) {
                        CooNoData cooNoData = new CooNoData();
                        ArrayList data = new ArrayList<>();
                        data.add(cooNoData);
                        outerTask.fragment.setAdapterState(7, data, 0);
                        outerTask.fragment.setAdapterState(2, null, 0);
                    }
                }
                // Paging is turned off and fold is cleared for any page that reaches this branch.
                // After this, FoldLoadMoreListener calls fetchCommentList rather than the fold
                // fetch.
                outerTask.fragment.mHasMore = false;
                outerTask.fragment.setCommentFooter();
                outerTask.fragment.fold = false;
            }
            // Both query flags are cleared after either first-page branch. They are not cleared on
            // later pages, where CommentListRefreshTask runs instead.
            outerTask.fragment.mIsQueryComment = false;
            outerTask.fragment.addCommentLoad = false;
        } else {
            // Later fold pages are passed on through another post rather than handled here, and
            // are dropped if the list view is missing.
            if (outerTask.fragment.ptrRecycleView != null && outerTask.fragment.ptrRecycleView.getRefreshableView() != null) {
                outerTask.fragment.ptrRecycleView.getRefreshableView().post(new CommentListRefreshTask(this));
            }
        }
        // Runs on every path except the early return above.
        if (outerTask.fragment.ptrRecycleView != null)
            outerTask.fragment.ptrRecycleView.onRefreshComplete();
    }
}
