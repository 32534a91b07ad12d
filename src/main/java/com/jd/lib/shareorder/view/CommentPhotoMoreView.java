/*
 * Inflates a centered text view and chooses its message from the style code: one string for the
 * selected-reviews style, one for the review-list style, and an album string for any other value.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.shareorder.R;

/**
 * What shows when the photo viewer is pulled past its last page.
 */
public class CommentPhotoMoreView extends LinearLayout {

    /**
     * Opened from the review list.
     */
    public static final int STYLE_COMMENT_LIST = 4099;
    /**
     * Opened from the selected reviews.
     */
    public static final int STYLE_SELECTION = 4098;

    private final TextView text;

    public CommentPhotoMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Inflated with attachToRoot true, so the layout becomes a child of this view.
        LayoutInflater.from(context).inflate(R.layout.lib_so_comment_photo_more, this, true);
        text = (TextView) findViewById(R.id.comment_photo_more_layout);
    }

    public void setMorePhotoViewStyle(int style) {
        // Any other style, such as 0, falls through to the album text.
        text.setText(style == STYLE_SELECTION ? R.string.lib_so_comment_photo_selection_more_1
                : style == STYLE_COMMENT_LIST ? R.string.lib_so_comment_photo_more_1 : R.string.lib_so_comment_text_photo_album);
    }
}
