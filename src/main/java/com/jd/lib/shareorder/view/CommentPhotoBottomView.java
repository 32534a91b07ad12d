/*
 * Inflates the bottom bar layout into itself and keeps references to its parts. bindData fills the
 * bar from one photo's review, or from plain text for a page without review controls. The comment
 * text starts folded and toggles on tap, and the new state is reported to the MtaClickListener.
 * Clicks on like, reply, the rating row and save all go to one listener that tells them apart by
 * view, and the bar's height is passed to a BottomHeightListener on every size change.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jd.lib.shareorder.R;
import com.jd.lib.shareorder.entity.CooCommentPic;
import com.jd.lib.shareorder.utils.CommentAuthUtils;

/**
 * The photo viewer's bottom bar: the review's text (folded to two lines; a tap unfolds or folds
 * it), stars, attributes and views, the like and reply buttons with their counts, and save.
 */
public class CommentPhotoBottomView extends LinearLayout {

    private static final int FOLDED_LINES = 2;

    public interface MtaClickListener {
        void expandComment(boolean folded);
    }

    public interface BottomHeightListener {
        void onBottomHeight(int height);
    }

    private final TextView comment;
    private final RatingBar ratingBar;
    private final TextView attribute;
    private final TextView viewCount;
    private final GiveALikeView likeImage;
    private final TextView likeCount;
    private final TextView replyCount;
    private final View save;
    private final CommentLottieAnimationView likeLottie;
    /**
     * Starts as true to match the two-line limit set in the constructor.
     */
    private boolean folded = true;
    private MtaClickListener mtaListener;
    private BottomHeightListener heightListener;

    public CommentPhotoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.lib_so_comment_photo_bottom, this, true);
        comment = (TextView) findViewById(R.id.lib_so_photo_comment);
        ratingBar = (RatingBar) findViewById(R.id.lib_so_photo_bottom_rating_bar);
        attribute = (TextView) findViewById(R.id.lib_so_photo_attribute);
        viewCount = (TextView) findViewById(R.id.lib_so_photo_bottom_flag);
        likeImage = (GiveALikeView) findViewById(R.id.lib_so_photo_like_img);
        likeCount = (TextView) findViewById(R.id.lib_so_photo_like_count);
        replyCount = (TextView) findViewById(R.id.lib_so_photo_reply_count);
        save = findViewById(R.id.lib_so_photo_save_iv);
        likeLottie = (CommentLottieAnimationView) findViewById(R.id.lib_so_like_lottie);
        comment.setMaxLines(FOLDED_LINES);
        comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setFolded(!folded);
                if (mtaListener != null) {
                    // Receives the state after the toggle, so true means the text was just folded.
                    mtaListener.expandComment(folded);
                }
            }
        });
    }

    private void setFolded(boolean folded) {
        this.folded = folded;
        // Integer.MAX_VALUE removes the line limit.
        comment.setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
    }

    /**
     * Folds the text back without notifying the MtaClickListener.
     */
    public void foldComment() {
        setFolded(true);
    }

    public void setCustomClickListener(View.OnClickListener listener) {
        // All four views share one listener, which receives the tapped view as its argument.
        likeImage.setOnClickListener(listener);
        findViewById(R.id.lib_so_photo_reply_img).setOnClickListener(listener);
        findViewById(R.id.lib_so_photo_bottom_rl).setOnClickListener(listener);
        save.setOnClickListener(listener);
    }

    public void setMtaListener(MtaClickListener listener) {
        mtaListener = listener;
    }

    public void bindData(CooCommentPic photo) {
        comment.setText(CommentAuthUtils.formatText(photo.getCommentData()));
        // Shows both rows again, because the text-only bindData may have hidden them on this view.
        findViewById(R.id.lib_so_photo_bottom_rl).setVisibility(VISIBLE);
        findViewById(R.id.ll_bottom_buttons).setVisibility(VISIBLE);
        ratingBar.setRating(photo.getCommentScore());
        attribute.setText(photo.getWareAttribute());
        // An empty view count leaves the label blank instead of putting an empty value into the
        // format string.
        viewCount.setText(TextUtils.isEmpty(photo.getViewCount()) ? ""
                : getContext().getString(R.string.lib_so_comment_viewCount, photo.getViewCount()));
        // Checked means already liked: a photo that can no longer be praised shows the liked
        // image.
        likeImage.setChecked(!photo.isCanPraise());
        // Counts pass through formatCount, so 12345 shows as 1.2 followed by the ten-thousand
        // unit.
        likeCount.setText(CommentAuthUtils.formatCount(photo.getPraiseCnt()));
        replyCount.setText(CommentAuthUtils.formatCount(photo.getReplyCnt()));
    }

    /**
     * The product video's page has only its text.
     */
    public void bindData(String text) {
        comment.setText(CommentAuthUtils.formatText(text));
        findViewById(R.id.lib_so_photo_bottom_rl).setVisibility(GONE);
        findViewById(R.id.ll_bottom_buttons).setVisibility(GONE);
    }

    /**
     * Plays the like animation after a like (wasCanPraise) or the cancel animation after its cancel.
     */
    public void startLottieAnimator(boolean wasCanPraise) {
        // The animation is shown only when its file was set; otherwise nothing changes.
        if (likeLottie.setAnimationInActivity(wasCanPraise ? "lib_so_like.json" : "lib_so_like_cancel.json")) {
            likeLottie.setVisibility(VISIBLE);
            likeLottie.playAnimation();
        }
    }

    public void setBottom4dpBlack(boolean show) {
        findViewById(R.id.lib_so_img_bottom).setVisibility(show ? VISIBLE : GONE);
    }

    public void setBottomSaveIvEnable(boolean enable) {
        save.setEnabled(enable);
        // A disabled save button is also dimmed to 40% opacity.
        save.setAlpha(enable ? 1f : 0.4f);
    }

    public void setSaveIvVisible(boolean visible) {
        save.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBottomHeightListener(BottomHeightListener listener) {
        heightListener = listener;
        // A bar that is already laid out reports its current height at once, because onSizeChanged
        // does not fire again until the size changes.
        if (getHeight() > 0) {
            listener.onBottomHeight(getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (heightListener != null) {
            // h is the new height; every change, including the first layout, is passed on.
            heightListener.onBottomHeight(h);
        }
    }
}
