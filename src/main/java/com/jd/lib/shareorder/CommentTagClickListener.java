/*
 * Handles a tap on a general comment tag such as the photo tag. Taps are undone while a load, a
 * query, a layout pass or a scroll is in progress. Otherwise the tapped box becomes the only
 * checked filter, video playback of the old filter stops, stay time is recorded, and the selection
 * fields switch before saveIntent triggers the reload.
 */
package com.jd.lib.shareorder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.entity.GeneralTagInfo;
import com.jd.lib.shareorder.view.CommentCheckBox;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CommentTagClickListener implements View.OnClickListener {

    final CommentListFragment fragment;

    final CommentCheckBox checkBox;
    final String tagName;
    final GeneralTagInfo tagInfo;
    final String identification;
    final String cs;

    CommentTagClickListener(CommentListFragment thisFragment, CommentCheckBox checkBox, String tagName, GeneralTagInfo tagInfo, String identification, String cs) {
        this.fragment = thisFragment;
        this.checkBox = checkBox;
        this.tagName = tagName;
        this.tagInfo = tagInfo;
        this.identification = identification;
        this.cs = cs;
    }

    @Override
    public final void onClick(View view) {
        // Cleared before any check, so even an undone tap leaves the loaded flag false.
        CommentPageState.INSTANCE.setDataLoaded(false);
        if (fragment.ptrRecycleView != null && fragment.ptrRecycleView.getRefreshableView() != null) {
            // The click has already toggled the box, so it is reverted while a load or query runs
            // or the list is laying out or scrolling.
            if (fragment.addCommentLoad || fragment.mIsQueryComment || fragment.ptrRecycleView.getRefreshableView().isComputingLayout() || fragment.ptrRecycleView.getRefreshableView().getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                this.checkBox.setChecked(!this.checkBox.isChecked());
                return;
            }
            // Video exposure is reported and playback released only when moving to a different
            // tag; tapping the current one keeps the video.
            if (fragment.checkView != null && !TextUtils.equals(checkBox.getSign(), fragment.checkView.getSign())) {
                fragment.matExposureVideo();
                if (fragment.mAdapter != null) {
                    fragment.mAdapter.releaseVideo();
                }
            }
            if (fragment.checkView != null) {
                if (TextUtils.equals(fragment.checkView.getSign(), this.checkBox.getSign())) {
                    fragment.checkView.setChecked(true);
                    return;
                }
                fragment.checkView.setChecked(false);
            }
            fragment.addCommentLoad = true;
            fragment.isShowNoMore = false;
            this.checkBox.setChecked(true);
            fragment.matExposureCommentList(fragment.curSelectedGeneralTagName, fragment.curSelectedTagId);
            // When hasCheckFirst is false, the selection still changes but no stay time and no
            // click event are recorded.
            if (fragment.hasCheckFirst) {
                CommentStayTimeTracker tracker = CommentStayTimeTracker.getInstance();
                tracker.enterPage(fragment.thisActivity, fragment.curSelectedGeneralTagName, fragment.getTotalNum(), fragment.curSelectedTagId, fragment.curSelectedCS, fragment.testId);
            }
            // An empty cs and tag id "-100" record that a general tag, not a semantic one, is now
            // selected.
            fragment.curSelectedCS = "";
            fragment.curSelectedTagId = "-100";
            fragment.curSelectedGeneralTagName = this.tagName;
            // Evaluated after curSelectedGeneralTagName has changed, so it reflects the new tag;
            // the result is passed to saveIntent.
            boolean notNeedLoadMore = fragment.isWorkTag();
            fragment.checkView = this.checkBox;
            // Identification "SHAITU" switches the list to photo mode. Any other tag leaves photo
            // mode, and any tag except "YOUTU" also hides the change-picture image.
            if (TextUtils.equals("SHAITU", this.tagInfo.identification)) {
                fragment.isShowPhoto = true;
                fragment.updateCommentListControlShowPhoto(true);
                fragment.setChangePicImgBackground(false);
            } else {
                if (!TextUtils.equals("YOUTU", this.tagInfo.identification)) {
                    fragment.setChangePicImageVisible(false);
                }
                fragment.isShowPhoto = false;
                fragment.updateCommentListControlShowPhoto(false);
                fragment.setChangePicImgBackground(true);
            }
            fragment.identification = this.identification;
            fragment.saveIntent(this.cs, notNeedLoadMore);
            if (fragment.hasCheckFirst) {
                JDMtaUtils.onClickWithPageId(fragment.thisActivity, "CommentsShare_CommonLabel", fragment.thisActivity.getClass().getName(), this.tagName + "_" + fragment.categoryIds + "_" + fragment.sku, "Productdetail_Comment");
            }
            // Both flags are set on every accepted tap, after the reload has been requested.
            fragment.defaultMat = true;
            fragment.mainPics = true;
        } else {
            // Without the list view the tap is undone too, so the box keeps its earlier state.
            this.checkBox.setChecked(!this.checkBox.isChecked());
        }
    }

}
