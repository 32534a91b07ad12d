/*
 * Stores a video comment's new collapsed state on the video and sends the same expand and collapse
 * click event used for text comments, with "0" for collapsed or "1" for expanded ahead of the
 * labels.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.view.ExpandTextView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 展开收起
 */
final class WordExpandListener implements ExpandTextView.OnExpandCollapseStateChangeListener {
    final CommentListAdapter adapter;
    final CooCommentVideo video;

    WordExpandListener(CommentListAdapter adapter, CooCommentVideo video) {
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onExpandCollapseStateChanged(boolean isCollapsed) {
        video.setCommentTvIsCollapse(isCollapsed);
        String testId = "";
        if (adapter.fragment != null) {
            // The guid slot is fixed at "-100" and testId comes from the video. With no fragment
            // the parameter is just the state digit and an underscore, for example "1_".
            testId = CommentStayTimeTracker.getInstance().buildSixLabels(adapter.category, adapter.sku, "-100", adapter.fragment.curSelectedGeneralTagName, adapter.fragment.curSelectedTagId, video.testId);
        }
        String params = (isCollapsed ? "0" : "1") + "_" + testId;
        JDMtaUtils.onClickWithPageId(adapter.activity, "CommentsShare_WordOpenBack", CommentListFragment.class.getName(), params, "Productdetail_Comment");
    }
}
