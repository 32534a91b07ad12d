/*
 * Supplies a horizontal list of question cards. Each card gets a width and side margins based on
 * how many questions there are, plus the question text, answer count, the first answer's text and
 * time, and a click listener. Each bind appends its 1-based index to a StatBuilder.
 * setQuestionParams attaches that StatBuilder and starts the record with the order id, sku,
 * question count and a flag of "1" or "0" taken from useTimeline.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.StatBuilder;
import com.jd.lib.shareorder.utils.CommentAuthUtils;
import com.jd.lib.shareorder.entity.AnswerListBean;
import com.jd.lib.shareorder.entity.QuestionBean;
import com.weltetia.common.BaseActivity;
import com.weltetia.sdk.utils.DPIUtil;

import java.util.List;

/**
 * 问答部分Adapter
 */
public class CommentListQuestionAdapter extends RecyclerView.Adapter<CommentListQuestionAdapter.QuestionViewHolder> {
    List<QuestionBean> questions = null;
    BaseActivity activity = null;
    private StatBuilder listener;
    String orderId;
    String skuId;
    private String questionFlag;
    private int itemWidth;

    public CommentListQuestionAdapter(List<QuestionBean> questions, BaseActivity activity) {
        this.questions = questions;
        this.activity = activity;
        if (this.questions != null && this.questions.size() > 1) {
            // With two or more questions, each card is 70dp narrower than the app. For example,
            // 1080px minus a 210px dip2px(70f) gives 870px.
            itemWidth = DPIUtil.getAppWidth(activity) - DPIUtil.dip2px(70f);
        } else {
            itemWidth = DPIUtil.getAppWidth(activity);
        }
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new QuestionViewHolder(
                LayoutInflater.from(viewGroup.getContext().getApplicationContext())
                        .inflate(R.layout.lib_so_comment_qa_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.container.getLayoutParams();
        // As with the article list, nothing is bound unless the container's params are
        // LinearLayout ones.
        if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).width = itemWidth;
            // Several cards get opposing -10dp margins, the first on its right and the others on
            // their left; a single card has none.
            if (questions != null && questions.size() > 1) {
                if (position == 0) {
                    ((LinearLayout.LayoutParams) lp).leftMargin = DPIUtil.dip2px(0f);
                    ((LinearLayout.LayoutParams) lp).rightMargin = DPIUtil.dip2px(-10f);
                } else {
                    ((LinearLayout.LayoutParams) lp).leftMargin = DPIUtil.dip2px(-10f);
                    ((LinearLayout.LayoutParams) lp).rightMargin = DPIUtil.dip2px(0f);
                }
            } else {
                ((LinearLayout.LayoutParams) lp).leftMargin = DPIUtil.dip2px(0f);
                ((LinearLayout.LayoutParams) lp).rightMargin = DPIUtil.dip2px(0f);
            }
            QuestionBean item = questions.get(position);
            // Null or empty texts are shown as ""; the rest go through
            // CommentAuthUtils.formatText.
            holder.questionView.setText(TextUtils.isEmpty(item.getQuestionContent()) ? "" : CommentAuthUtils.formatText(item.getQuestionContent()));
            holder.answerCountView.setText(TextUtils.isEmpty(item.getAnswerCountText()) ? "" : CommentAuthUtils.formatText(item.getAnswerCountText()));
            final List<AnswerListBean> arr = item.getAnswerList();
            // Only the first answer is shown. Its content is trimmed before formatting, and its
            // time is set as is. With no answers, both views are cleared so a recycled card shows
            // no stale text.
            if (arr != null && arr.size() > 0) {
                String content;
                if (!TextUtils.isEmpty(arr.get(0).getAnswerContent())) {
                    content = arr.get(0).getAnswerContent().trim();
                    holder.answerView.setText(CommentAuthUtils.formatText(content));
                } else {
                    holder.answerView.setText("");
                }
                holder.timeView.setText(arr.get(0).getAnswerTime());
            } else {
                holder.answerView.setText("");
                holder.timeView.setText("");
            }
            holder.container.setOnClickListener(new QuestionClickListener(this, item, position));
            // 问答曝光上报
            if (listener != null) {
                // 1-based, so the first card reports index 1.
                listener.appendIndex(position + 1);
            }
        }
    }

    @Override
    public int getItemCount() {
        return (questions == null ? 0 : questions.size());
    }

    /**
     * Stores the ids used by the click listener and turns useTimeline into the "1" or "0" flag.
     * The exposure record starts only when both the listener and the list are non-null.
     */
    public final void setQuestionParams(String orderId, String skuId, boolean useTimeline, StatBuilder listener) {
        this.orderId = orderId;
        this.skuId = skuId;
        this.questionFlag = useTimeline ? "1" : "0";
        this.listener = listener;
        if (listener != null && questions != null) {
            this.listener.beginWithExtra(orderId, skuId, questions.size(), questionFlag);
        }
    }

    final class QuestionViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView questionView;
        TextView answerView;
        TextView answerCountView;
        TextView timeView;

        public QuestionViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.lib_pd_comment_qa_content_item);
            questionView = (TextView) itemView.findViewById(R.id.lib_pd_comment_qa_content_qus);
            answerView = (TextView) itemView.findViewById(R.id.lib_pd_comment_qa_content_ans);
            answerCountView = (TextView) itemView.findViewById(R.id.lib_pd_comment_qa_content_qus_num);
            timeView = (TextView) itemView.findViewById(R.id.lib_pd_comment_qa_content_time);
        }
    }
}
