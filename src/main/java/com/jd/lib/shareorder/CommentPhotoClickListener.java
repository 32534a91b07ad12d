package com.jd.lib.shareorder;

import android.os.Bundle;
import android.view.View;

import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.presenter.presenter.CommentPhotoPresenter;
import com.weltetia.common.deeplinkhelper.DeepLinkEvaluateCenterHelper;
import com.weltetia.common.utils.JDImageUtils;

/**
 * The photo viewer's buttons: back, album, and the bottom bar's like, reply, comment and save.
 */
final class CommentPhotoClickListener implements View.OnClickListener {

    final CommentPhotoActivity activity;

    CommentPhotoClickListener(CommentPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * The picture on show, or null on the video page.
     */
    private CooCommentPic currentPhoto() {
        int index = activity.hasVideoInfo() ? activity.mPosition - 1 : activity.mPosition;
        return activity.mImgList != null && index >= 0 && index < activity.mImgList.size() ? activity.mImgList.get(index) : null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        CooCommentPic photo = currentPhoto();
        if (id == R.id.comment_photo_back) {
            activity.onCooActivityBack("1");
        } else if (id == R.id.comment_photo_to_photo_album) {
            activity.toEvaluatePhotoAlbum();
        } else if (id == R.id.lib_so_photo_like_img && photo != null) {
            activity.pubUseful(photo.getGuid(), photo.isCanPraise());
        } else if ((id == R.id.lib_so_photo_reply_img || id == R.id.lib_so_photo_bottom_rl) && photo != null) {
            Bundle bundle = new Bundle();
            bundle.putString("commentId", photo.getGuid());
            bundle.putBoolean("isCanPraise", photo.isCanPraise());
            bundle.putBoolean("quickScrollReplyArea", id == R.id.lib_so_photo_reply_img);
            bundle.putString("category", activity.category);
            DeepLinkEvaluateCenterHelper.startEvaluateDetailForResult(activity, bundle,
                    id == R.id.lib_so_photo_reply_img ? CommentPhotoActivity.REQUEST_CODE_REPLY : CommentPhotoActivity.REQUEST_CODE_EVALUATE_DETAIL);
        } else if (id == R.id.lib_so_photo_save_iv && activity.getCacheImagePaths() != null) {
            String url = activity.getCacheImagePaths().get(activity.mViewPager.getCurrentItem());
            CommentPhotoPresenter.save(activity, url == null ? null : JDImageUtils.getCacheFile(url));
        }
    }
}
