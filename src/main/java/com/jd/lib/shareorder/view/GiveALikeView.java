/*
 * A CheckedImageView under its own name for the like button; it adds only the constructor.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The like heart: checked once the user liked the review. Its picture follows the checked state.
 */
public class GiveALikeView extends CheckedImageView {

    public GiveALikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
