/*
 * Handles a tap on a comment thumbnail. It builds an underscore-joined tracking string from the
 * adapter, the fragment's tag state, the picture and the holder position, and logs it. It then
 * builds three tag labels and hands off to the adapter's jumpToAlbum. adapter.fragment is
 * dereferenced without a check, so it must be set whenever this listener is attached.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.CommentListFragment;
import com.jd.lib.shareorder.CommentStayTimeTracker;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.viewholder.CommentListViewHolder;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class PicClickListener implements View.OnClickListener {
    final CooCommentPic pic;
    final CommentListViewHolder holder;
    final CommentListAdapter adapter;

    PicClickListener(CommentListAdapter adapter, CooCommentPic pic, CommentListViewHolder holder) {
        this.adapter = adapter;
        this.pic = pic;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // An empty or null testId is logged as "-100", but the unmodified testId still goes to
        // buildThreeLabels below.
        String safeTestId = TextUtils.isEmpty(this.pic.testId) ? "-100" : this.pic.testId;

        // The shape is category_sku_tabName_picIndex_position_guid_tagId_testId. The position is
        // read from the holder at click time, so it is -1 (NO_POSITION) if the row is no longer
        // bound.
        String mtaParam = this.adapter.category + "_" +
                this.adapter.sku + "_" +
                this.adapter.fragment.getTabName(this.adapter.tagIndex) + "_" +
                this.pic.index + "_" +
                this.holder.getAdapterPosition() + "_" +
                this.pic.getGuid() + "_" +
                this.adapter.fragment.curSelectedTagId + "_" +
                safeTestId;

        JDMtaUtils.onClickWithPageId(
                this.adapter.activity,
                "CommentsShare_SmallPic",
                CommentListFragment.class.getName(),
                mtaParam,
                "Productdetail_Comment"
        );

        // The labels use the fragment's selected tag name and id plus the picture's raw test id.
        // They travel with the holder and tapped view into jumpToAlbum.
        String labels = CommentStayTimeTracker.getInstance()
                .buildThreeLabels(
                        this.adapter.fragment.curSelectedGeneralTagName,
                        this.adapter.fragment.curSelectedTagId,
                        this.pic.testId
                );

        CommentListAdapter.jumpToAlbum(this.adapter, this.holder, view, labels);
    }
}
