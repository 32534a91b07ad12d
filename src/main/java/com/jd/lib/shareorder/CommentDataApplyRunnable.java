/*
 * Applies a fetched comment page to the list fragment when run. Page-one setup comes first, then
 * the sku status, the grade panel, the comment rows and the rating are refreshed from the same
 * data object, and pdTagClick runs last.
 */
package com.jd.lib.shareorder;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.entity.CommentData;

final class CommentDataApplyRunnable implements Runnable {

    final CommentListFragment fragment;
    final CommentData data;
    final boolean loadMore;

    CommentDataApplyRunnable(CommentListFragment thisFragment, CommentData data, boolean loadMore) {
        this.fragment = thisFragment;
        this.data = data;
        this.loadMore = loadMore;
    }

    @Override
    public final void run() {
        // initPageOne runs only while the fragment is on page 1; later pages keep what it set.
        if (fragment.mPageNumber == 1) {
            fragment.initPageOne(data);
        }
        fragment.mTotalImgCount = data.getmTotalImgCount();
        // 刷新列表逻辑处理
        if (TextUtils.isEmpty(fragment.currentSkuStatus)) {
            fragment.currentSkuStatus = data.getCurrentSkuStatus();
            CommentPageState.INSTANCE.setRefreshing(true);
            fragment.reLoadCurrent();
        }
        // A null list and an empty list both hide the grade view; it is shown only when there is
        // at least one entry.
        fragment.showMultiDimenGrade = !(data.getVerticalTagList() == null || data.getVerticalTagList().size() == 0);
        fragment.multiDimenGradeView.setVisibility(fragment.showMultiDimenGrade ? View.VISIBLE : View.GONE);
        fragment.onCommentList(loadMore, data.getmCommentsList());
        // 处理评分
        fragment.refreshGoodRate(data.getIsShowGoodRate(), data.getGoodRate());
        fragment.pdTagClick();
    }

}
