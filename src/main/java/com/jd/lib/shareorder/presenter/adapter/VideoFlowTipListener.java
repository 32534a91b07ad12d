/*
 * Answers the mobile-data tip dialog shown before a video opens. Each button reports its own click
 * event with the sku. Confirming goes on to the album through CommentListAdapter.jumpToAlbum, with
 * labels built from the fragment's selected tag and the video's test id.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;

import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.view.JDDialog4gTip;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class VideoFlowTipListener implements JDDialog4gTip.TipDialogListener {
    final CommentListViewHolder holder;
    final CooCommentPic pic;
    final CooCommentVideo video;
    final View view;
    final CommentListAdapter adapter;

    VideoFlowTipListener(CommentListAdapter adapter, CooCommentVideo video, CooCommentPic pic, CommentListViewHolder holder, View view) {
        this.adapter = adapter;
        this.video = video;
        this.pic = pic;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onSure(boolean noRemind) {
        JDMtaUtils.onClick(adapter.activity, "CommentsShare_FlowConfirm",
                adapter.activity.getThisActivity().getClass().getName(), adapter.sku);
        // Ticking no-remind stores false under "is_remind_none_wifi". commit() writes
        // synchronously, so the value is saved before the jump.
        if (noRemind) {
            CommonUtil.getJdSharedPreferences().edit().putBoolean("is_remind_none_wifi", false).commit();
        }
        // Empty when no fragment is attached, and jumpToAlbum then receives "".
        String labels = "";
        if (adapter.fragment != null) {
            labels = CommentStayTimeTracker.getInstance()
                    .buildThreeLabels(adapter.fragment.curSelectedGeneralTagName, adapter.fragment.curSelectedTagId, video.testId);
        }
        CommentListAdapter.jumpToAlbum(adapter, holder, view, labels);
    }

    @Override
    public final void onCheckChange(boolean checked) {
        JDMtaUtils.onClick(adapter.activity, "CommentsShare_FlowNoRemind",
                adapter.activity.getThisActivity().getClass().getName(), adapter.sku);
    }

    @Override
    public final void onCancel() {
        JDMtaUtils.onClick(adapter.activity, "CommentsShare_FlowCancel",
                adapter.activity.getThisActivity().getClass().getName(), adapter.sku);
    }
}
