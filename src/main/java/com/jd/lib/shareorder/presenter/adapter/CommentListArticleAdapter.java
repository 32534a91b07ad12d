/*
 * Supplies a horizontal list of article cards. Each card gets a width and side margins based on
 * whether more than one article is shown, is filled from its ArticleListBean and given a click
 * listener, and appends an exposure entry to a StatBuilder. setCommentParams attaches that
 * StatBuilder and starts the record with the order id, sku and article count; binds made before
 * that call report nothing.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.StatBuilder;
import com.jd.lib.shareorder.entity.ArticleListBean;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 文章部分Adapter
 */
public class CommentListArticleAdapter extends RecyclerView.Adapter<CommentListArticleAdapter.ArticleViewHolder> {
    /**
     * Null is allowed and gives an empty list; its size at construction also fixes itemWidth.
     */
    List<ArticleListBean> articles = null;
    BaseActivity activity = null;
    private StatBuilder listener;
    String orderId;
    String skuId;
    /**
     * Card width in pixels, chosen once in the constructor and reused on every bind.
     */
    private int itemWidth;

    public CommentListArticleAdapter(List<ArticleListBean> articles, BaseActivity activity) {
        this.articles = articles;
        this.activity = activity;
        if (this.articles != null && this.articles.size() > 1) {
            // With two or more articles, each card is 25dp narrower than the app. For example, a
            // 1080px app where dip2px(25f) is 75px gives 1005px cards.
            itemWidth = DPIUtil.getAppWidth(activity) - DPIUtil.dip2px(25f);
        } else {
            itemWidth = DPIUtil.getAppWidth(activity);
        }
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ArticleViewHolder(
                LayoutInflater.from(viewGroup.getContext().getApplicationContext())
                        .inflate(R.layout.lib_so_comment_activity_content_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
        // Everything, including text, image, click listener and exposure, is bound only when the
        // container sits in a LinearLayout.
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).width = itemWidth;
            // With several cards, the first gets a -7.5dp right margin and the others a -7.5dp
            // left margin, which pulls neighbours together; a single card has zero margins.
            if (articles != null && articles.size() > 1) {
                if (position == 0) {
                    ((LinearLayout.LayoutParams) lp).leftMargin = DPIUtil.dip2px(0f);
                    ((LinearLayout.LayoutParams) lp).rightMargin = DPIUtil.dip2px(-7.5f);
                } else {
                    ((LinearLayout.LayoutParams) lp).leftMargin = DPIUtil.dip2px(-7.5f);
                    ((LinearLayout.LayoutParams) lp).rightMargin = DPIUtil.dip2px(0f);
                }
            } else {
                ((LinearLayout.LayoutParams) lp).leftMargin = DPIUtil.dip2px(0f);
                ((LinearLayout.LayoutParams) lp).rightMargin = DPIUtil.dip2px(0f);
            }

            // articles cannot be null here, because getItemCount returned 0 for a null list and no
            // bind happens.
            ArticleListBean item = articles.get(position);
            holder.titleView.setText(item.getTitle());
            holder.contentView.setText(item.getContent());
            holder.sourceView.setText(item.getSource());
            holder.timeView.setText(item.getCreateTime());
            JDImageUtils.displayImage(item.getImageUrl(), holder.image);
            holder.container.setOnClickListener(new ArticleClickListener(this, item, position));
            // 图文曝光上报
            if (listener != null) {
                // The exposure index is 1-based, so position 0 is reported as 1, together with the
                // article's type.
                listener.appendIndexedKey(position + 1, item.getArticleType());
            }
        }
    }

    /**
     * Stores the ids that the click listener reads, and begins the exposure record only when both
     * the listener and the list are present.
     */
    public final void setCommentParams(String orderId, String skuId, StatBuilder listener) {
        this.orderId = orderId;
        this.skuId = skuId;
        this.listener = listener;
        if (listener != null && articles != null) {
            this.listener.begin(orderId, skuId, articles.size());
        }
    }

    @Override
    public int getItemCount() {
        return (articles == null ? 0 : articles.size());
    }

    final class ArticleViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        SimpleDraweeView image;
        TextView titleView;
        TextView contentView;
        TextView sourceView;
        TextView timeView;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.lib_pd_comment_content_item);
            image = (SimpleDraweeView) itemView.findViewById(R.id.lib_pd_commom_content_img);
            titleView = (TextView) itemView.findViewById(R.id.lib_pd_commom_content_name);
            contentView = (TextView) itemView.findViewById(R.id.lib_pd_commom_content_preview);
            sourceView = (TextView) itemView.findViewById(R.id.lib_pd_commom_content_source);
            timeView = (TextView) itemView.findViewById(R.id.lib_pd_commom_content_time);
        }
    }
}
