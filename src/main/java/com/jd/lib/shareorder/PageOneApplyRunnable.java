/*
 * Runs on the list view after CommentListPostRunnable posts it, and applies that runnable's
 * comment data to the fragment. The order is page-one setup with the autoplay switch, the sku
 * status reload, the default goods text and logo, the grade panel, the fold row count and test id,
 * then the comment rows and the rating.
 */
package com.jd.lib.shareorder;

import android.text.TextUtils;
import android.view.View;

final class PageOneApplyRunnable implements Runnable {

    final CommentListPostRunnable parent;

    PageOneApplyRunnable(CommentListPostRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // 视频自动播放
        parent.fragment.videoAutoFlag = parent.data.isVideoAutoFlag();
        if (parent.fragment.mPageNumber == 1) {
            parent.fragment.initPageOne(parent.data);
            if (parent.fragment.commentListController != null) {
                // Autoplay is allowed only when the switch value is exactly "1"; null or any other
                // value turns it off.
                parent.fragment.commentListController.setAutoPlayAllowed("1".equals(parent.data.getVideoAutoPlaySwitch()));
            }
        }
        // 刷新列表逻辑处理
        if (TextUtils.isEmpty(parent.fragment.currentSkuStatus)) {
            parent.fragment.currentSkuStatus = parent.data.getCurrentSkuStatus();
            CommentPageState.INSTANCE.setRefreshing(true);
            parent.fragment.reLoadCurrent();
        }
        // 显示默认的商品信息
        parent.fragment.defaultGoodCountText = parent.data.getDefaultGoodCountText();
        parent.fragment.defaultGoodLogo = parent.data.getDefaultGoodLogo();
        parent.fragment.showMultiDimenGrade = !(parent.data.getVerticalTagList() == null || parent.data.getVerticalTagList().size() == 0);
        parent.fragment.multiDimenGradeView.setVisibility(parent.fragment.showMultiDimenGrade ? View.VISIBLE : View.GONE);
        // The fold row count and test id are stored before onCommentList builds the rows.
        parent.fragment.expandRowCount = parent.data.getContentFoldRowNum();
        parent.fragment.testId = parent.data.getTestId();
        parent.fragment.onCommentList(parent.loadMore, parent.data.getmCommentsList());
        // 处理评分
        parent.fragment.refreshGoodRate(parent.data.getIsShowGoodRate(), parent.data.getGoodRate());
        parent.fragment.pdTagClick();
    }

}
