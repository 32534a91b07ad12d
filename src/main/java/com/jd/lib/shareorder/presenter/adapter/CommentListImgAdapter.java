/*
 * Feeds the media grid of one comment, where each CooImages entry becomes a video cell or an image
 * cell depending on its mediaType. Video cells are filled by VideoViewHolder with the comment,
 * exposure set, trace id and audit flag. Image cells load the picture, show or hide an audit badge
 * based on the comment's image status, and pass taps to ItemClickListener. Tag name, channel,
 * source, the audit flag and the click listener are set after construction and take effect on the
 * next bind.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.CooImages;
import com.jd.lib.shareorder.entity.ExposureVideoModel;
import com.jd.lib.shareorder.view.AuditStatusView;
import com.jd.lib.shareorder.viewholder.VideoViewHolder;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;
import java.util.Set;

/**
 * 商品评论晒单列表图片区adapter
 */
public class CommentListImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    final String orderId;
    final String skuId;
    BaseActivity activity = null;
    /**
     * Null gives an empty grid. setImages replaces the list without calling any notify method, so
     * the view refreshes only when the caller asks for it.
     */
    private List<CooImages> images = null;
    ItemClickListener itemClickListener;
    private final CooComment comment;
    /**
     * When true, image cells always hide the badge, and the flag is also passed to each video
     * cell.
     */
    private boolean auditHidden;
    private final String tagId;
    private RecyclerView recyclerView;
    String source;
    String channel;
    String tagName;
    private String traceId;

    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public final void setChannel(String channel) {
        this.channel = channel;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    /**
     * Owned by the caller and handed to every video cell on bind; the adapter itself never reads
     * it.
     */
    private final Set<ExposureVideoModel> exposureSet;

    public CommentListImgAdapter(BaseActivity activity, String orderId, String skuId, String tagId, CooComment comment, List<CooImages> images,
                                 Set<ExposureVideoModel> exposureSet, String traceId) {
        this.activity = activity;
        this.orderId = orderId;
        this.skuId = skuId;
        this.tagId = tagId;
        this.comment = comment;
        this.images = images;
        this.exposureSet = exposureSet;
        this.traceId = traceId;
    }

    public final void setAuditHidden(boolean auditHidden) {
        this.auditHidden = auditHidden;
    }

    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    final class ImgViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;
        AuditStatusView auditStatusView;

        ImgViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.comment_list_img);
            auditStatusView = (AuditStatusView) itemView.findViewById(R.id.lib_so_audit_status);
            // Three square columns share the app width minus 71dp. For example, 1080px with
            // dip2px(71f) at 213px leaves 867px, so each cell is 867 / 3 = 289px. Integer division
            // drops any remainder, and the badge uses the same width.
            int padding = DPIUtil.getAppWidth(activity) - DPIUtil.dip2px(71f);
            int imageWidth = padding / 3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            auditStatusView.setLayoutParams(params);
            RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
            image.setLayoutParams(imageParams);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // 12 is the view type getItemViewType gives to video entries; every other type builds an
        // image cell.
        if (viewType == 12) {
            return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.lib_so_commentlist_video_item, viewGroup, false), activity);
        } else {
            return new ImgViewHolder(LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.lib_so_commentlist_img_item, viewGroup, false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        CooImages item = images.get(position);
        // Only mediaType "2" counts as video; a null or any other value gets the image type, 11.
        if (TextUtils.equals("2", item.mediaType)) {
            return 12;
        } else {
            return 11;
        }
    }

    public final void setImages(List<CooImages> images) {
        this.images = images;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CooImages item = images.get(position);
        // The holder class is checked as well so the cast is guarded. A type-12 entry bound to an
        // ImgViewHolder is drawn by the image branch instead.
        if (getItemViewType(position) == 12 && viewHolder instanceof VideoViewHolder) {
            VideoViewHolder holder = (VideoViewHolder) viewHolder;
            holder.bindData(comment, item, exposureSet, traceId, auditHidden);
            holder.playerView.setMediaId(item.mediaId);
            if (itemClickListener != null) {
                // The jump listener is attached only when an item click listener exists, and it
                // gets the holder and the bind-time position.
                holder.playerView.setItemViewPlayerOnJumpListener(new VideoAutoPlayCallback(this, holder, position));
            }
        } else if (viewHolder instanceof ImgViewHolder) {
            ImgViewHolder holder = (ImgViewHolder) viewHolder;
            JDImageUtils.displayImage(item.getPicURL(), holder.image);
            if (holder.auditStatusView != null) {
                // The badge is hidden when auditing is hidden, or when the status is empty or "1".
                // Otherwise it shows imageStatusText, unless that text is empty. The status
                // belongs to the comment, so every image of that comment shows the same badge.
                if (auditHidden || TextUtils.isEmpty(comment.imageStatus) || "1".equals(comment.imageStatus)) {
                    holder.auditStatusView.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(comment.imageStatusText)) {
                        holder.auditStatusView.setVisibility(View.GONE);
                    } else {
                        holder.auditStatusView.setVisibility(View.VISIBLE);
                        holder.auditStatusView.setStatus(comment.imageStatusText);
                    }
                }
            }
            if (itemClickListener != null) {
                // The listener keeps the bind-time position that it later reports.
                viewHolder.itemView.setOnClickListener(new ImageClickListener(this, position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return (images == null ? 0 : images.size());
    }

    public final void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
