/*
 * Shows a J-show card's media list as a RecyclerView of square tiles, each imageSize pixels on a
 * side. getItemViewType picks type 11 for plain images or 12 for video from each item's mediaType
 * and mediaId. onCreateViewHolder inflates the matching layout, and onBindViewHolder loads the
 * picture or configures an ItemVideoPlayer. Click and jump handlers are attached only when a
 * listener was set before the row is bound.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.VideoPlayer.ItemVideoPlayer;
import com.jd.lib.shareorder.entity.CooCommentVideo;
import com.jd.lib.shareorder.entity.CooImages;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class CommentListJShowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CooImages> images;
    private int imageSize;
    private BaseActivity activity;
    private RecyclerView recyclerView;
    /**
     * Copied into every CooCommentVideo built for a video tile.
     */
    private String sku;

    public CommentListJShowAdapter(BaseActivity activity, List<CooImages> images, int imageSize, RecyclerView recyclerView, String sku) {
        this.activity = activity;
        this.images = images;
        this.imageSize = imageSize;
        this.recyclerView = recyclerView;
        this.sku = sku;
    }

    interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Package-private and read at bind time; rows bound while it is null get no handler until they
     * are bound again.
     */
    OnItemClickListener listener;

    public final void setListener(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 12:
                return new VideoViewHolder(LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.lib_so_commentlist_video_item, parent, false), activity);
           default:
                return new ImageViewHolder(LayoutInflater.from(parent.getContext().getApplicationContext()).inflate(R.layout.lib_so_commentlist_jshow_img_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CooImages image = images.get(position);


        //deal with video
        if(getItemViewType(position)==12){
            if (holder instanceof VideoViewHolder) {

                final VideoViewHolder videoHolder = (VideoViewHolder) holder;

                ItemVideoPlayer videoPlayer = videoHolder.videoPlayer;
                // A fresh CooCommentVideo is built on every bind, using the item's mediaId as the
                // video id and its picture URL as the cover image.
                CooCommentVideo video = new CooCommentVideo() ;
                video.videoId = image.mediaId;
                video.videoImgUrl = image.getPicURL();
                video.sku = sku;


                videoPlayer.setMediaId(image.mediaId);
                videoPlayer.setCooCommentVideo(video);
                videoPlayer.setVisibility(View.VISIBLE);

                if (listener != null) {
                    // The position is captured now, so the handler keeps the index this holder was
                    // bound at.
                    videoHolder.videoPlayer.setItemViewPlayerOnJumpListener(new VideoJumpListener(this, videoHolder, position));
                }

            }
        }else {//deal with image

            if (holder instanceof ImageViewHolder) {
                final ImageViewHolder imageHolder = (ImageViewHolder) holder;
                JDImageUtils.displayImage(image.getPicURL(), imageHolder.image);
                if (listener != null) {
                    imageHolder.itemView.setOnClickListener(new ItemClickListener(this, position));
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, which also keeps getItemViewType and onBindViewHolder from
        // reading the list.
        return images == null ? 0 : images.size();
    }

    @Override
    public int getItemViewType(int position) {

        // An item is an image if its mediaType is "1" or it has no mediaId. For example, mediaType
        // "2" with mediaId "" gives 11, while any type other than "1" with a non-empty mediaId
        // gives 12.
        if("1".equals(images.get(position).mediaType) || TextUtils.isEmpty(images.get(position).mediaId)){
            return 11;//普通图片类型
        }else{
            return 12;//视频类型
        }
    }

    final class ImageViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView image;

        public ImageViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.sdv_jshow_card);
            // Replaces the view's layout params with square LinearLayout params of imageSize on
            // each side.
            image.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));
        }
    }

    final class VideoViewHolder extends RecyclerView.ViewHolder {
        ItemVideoPlayer videoPlayer;

        public VideoViewHolder(View view, BaseActivity activity) {
            super(view);
            videoPlayer = (ItemVideoPlayer) view.findViewById(R.id.comment_list_video);
            ItemVideoPlayer.setFragmentActivity(videoPlayer, activity);
            // Edits the existing params object in place rather than installing new ones, so the
            // player keeps its layout's param type.
            ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
            layoutParams.height = imageSize;
            layoutParams.width = imageSize;

        }
    }
}
