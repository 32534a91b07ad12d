/*
 * Handles a tap on a semantic comment tag. The tapped box becomes the single checked filter, the
 * stay time of the old selection is recorded, and the fragment's selection fields switch to this
 * tag before saveIntent asks for a reload. Taps during a running load are undone instead. A type
 * "4" tap sends one click event: suffix _1 when pdClickTag was set, otherwise _2.
 */
package com.jd.lib.shareorder;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.entity.CommentTagInfo;
import com.jd.lib.shareorder.view.CommentCheckBox;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.sdk.oklog.OKLog;

final class CommentSemanticClickListener implements View.OnClickListener {

    final CommentListFragment fragment;

    /**
     * type picks the click event: "4" sends the semantic-label event and "0" the buyer-image
     * event.
     */
    final String type;
    final String tagName;
    final String keyword;
    final String sign;
    final CommentCheckBox checkBox;
    final CommentTagInfo tagInfo;
    final String identification;

    CommentSemanticClickListener(final CommentListFragment thisFragment, final String type, String tagName, final String keyword, final String sign, final CommentCheckBox checkBox, final CommentTagInfo tagInfo, String identification) {
        this.fragment = thisFragment;
        this.type = type;
        this.tagName = tagName;
        this.keyword = keyword;
        this.sign = sign;
        this.checkBox = checkBox;
        this.tagInfo = tagInfo;
        this.identification = identification;
    }

    @Override
    public final void onClick(View view) {
        // Marks that the _1 event was already sent, so the later type "4" branch does not send a
        // _2 event as well.
        boolean isRed = false;
        if (fragment.pdClickTag && TextUtils.equals(type, "4")) {
            isRed = true;
            String param = fragment.categoryIds + "_" + fragment.sku + "_" + tagName + "_" + keyword + "_" + sign + "_1";
            // Clearing the flag lets the _1 variant fire only once until the flag is set again.
            fragment.pdClickTag = false;
            if (OKLog.D) {
                OKLog.d("CommentListFragmentMta", "eventParam:" + param);
            }
            JDMtaUtils.onClickWithPageId(fragment.thisActivity, "CommentsShare_SemanticLable", fragment.thisActivity.getClass().getName(), param, "Productdetail_Comment");
        }
        // The tap has already flipped the box, so flipping it back keeps the visible state while a
        // load runs.
        if (fragment.addCommentLoad) {
            this.checkBox.setChecked(!this.checkBox.isChecked());
            return;
        }
        if (fragment.checkView != null) {
            // Tapping the tag that is already selected keeps it checked and changes nothing else.
            if (TextUtils.equals(fragment.checkView.getSign(), this.checkBox.getSign())) {
                fragment.checkView.setChecked(true);
                return;
            }
            fragment.checkView.setChecked(false);
        }
        fragment.addCommentLoad = true;
        fragment.isShowNoMore = false;
        this.checkBox.setChecked(true);
        // Exposure and stay time are reported with the old selection fields, so these calls must
        // come before the fields are overwritten below.
        fragment.matExposureCommentList(fragment.curSelectedGeneralTagName, fragment.curSelectedTagId);
        CommentStayTimeTracker tracker = CommentStayTimeTracker.getInstance();
        tracker.enterPage(fragment.thisActivity, fragment.curSelectedGeneralTagName, fragment.getTotalNum(), fragment.curSelectedTagId, fragment.curSelectedCS, fragment.testId);
        fragment.curSelectedTagId = this.tagInfo.tagId;
        // "-100" as the general tag name marks that a semantic tag is selected;
        // CommentTagClickListener puts the same value in the tag id in the opposite case.
        fragment.curSelectedGeneralTagName = "-100";
        fragment.curSelectedCS = this.tagInfo.ckeKeyWordBury;
        fragment.checkView = this.checkBox;
        fragment.isShowPhoto = false;
        fragment.updateCommentListControlShowPhoto(fragment.isShowPhoto);
        fragment.identification = this.identification;
        fragment.saveIntent(this.keyword, this.type);
        if (TextUtils.equals(this.type, "4")) {
            if (!isRed) {
                String param = fragment.categoryIds + "_" + fragment.sku + "_" + tagName + "_" + keyword + "_" + sign + "_2";
                if (OKLog.D) {
                    OKLog.d("CommentListFragmentMta", "eventParam:" + param);
                }
                JDMtaUtils.onClickWithPageId(fragment.thisActivity, "CommentsShare_SemanticLable", fragment.thisActivity.getClass().getName(), param, "Productdetail_Comment");
            }
        } else if (TextUtils.equals(this.type, "0")) {
            JDMtaUtils.onClickWithPageId(fragment.thisActivity, "CommentsShare_BuyerImageLable", fragment.thisActivity.getClass().getName(), fragment.categoryIds + "_" + fragment.sku, "Productdetail_Comment");
        }
    }

}
