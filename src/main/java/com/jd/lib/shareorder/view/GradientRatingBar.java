/*
 * Fixes a small, indicator-only rating bar to five stars that move in half steps, so a rating of
 * 4.5 shows four and a half stars.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * A review's stars, shown and not changed by touch.
 */
public class GradientRatingBar extends RatingBar {

    public GradientRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
        setStepSize(0.5f);
    }
}
