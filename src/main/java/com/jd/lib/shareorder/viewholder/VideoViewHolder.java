/*
 * Binds one video item of a review's pictures to the cell's player and audit badge. It builds a
 * CooCommentVideo from the image's cover URL, media length and the sku, and tags the player with
 * the review's guid and the media id. It then records an exposure for that pair and shows or hides
 * the badge.
 */
package com.jd.lib.shareorder.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.entity.CooImages;
import com.jd.lib.shareorder.entity.ExposureVideoModel;
import com.jd.lib.shareorder.view.AuditStatusView;
import com.weltetia.common.BaseActivity;

import java.util.Set;

/**
 * A video cell of a review's picture grid.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {

    public final ItemVideoPlayer playerView;
    private final AuditStatusView auditStatusView;

    public VideoViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        playerView = (ItemVideoPlayer) itemView.findViewById(R.id.comment_list_video);
        auditStatusView = (AuditStatusView) itemView.findViewById(R.id.lib_so_audit_status);
        // The player is given the activity once, at creation, before any bind.
        ItemVideoPlayer.setFragmentActivity(playerView, activity);
    }

    /**
     * Shows the video's cover and length and counts it as seen. The review's audit status shows
     * unless auditHidden.
     */
    public void bindData(CooComment comment, CooImages image, Set<ExposureVideoModel> exposures, String sku, boolean auditHidden) {
        CooCommentVideo video = new CooCommentVideo();
        video.videoImgUrl = image.getPicURL();
        video.videoTime = image.mediaLength;
        video.sku = sku;
        playerView.setCooCommentVideo(video);
        playerView.setGuid(comment.getGuid());
        playerView.setMediaId(image.mediaId);
        // A null set skips the exposure count.
        if (exposures != null) {
            exposures.add(new ExposureVideoModel(comment.getGuid(), image.mediaId));
        }
        // Shows only when not hidden and the status is non-empty, not "1", and has text. For
        // example, status "2" with text shows the badge, and status "1" hides it.
        boolean audit = !auditHidden && !TextUtils.isEmpty(comment.imageStatus) && !"1".equals(comment.imageStatus)
                && !TextUtils.isEmpty(comment.imageStatusText);
        auditStatusView.setVisibility(audit ? View.VISIBLE : View.GONE);
        // The status text is set whether or not the badge shows.
        auditStatusView.setStatus(comment.imageStatusText);
    }
}
