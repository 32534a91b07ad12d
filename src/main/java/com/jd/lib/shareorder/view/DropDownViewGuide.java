/*
 * Inflates the hint layout hidden. startAnimator shows it, slides the hand down 80 dp over 800 ms
 * and then once more on the repeat, and hides the whole view when the animation ends.
 */
package com.jd.lib.shareorder.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jd.lib.shareorder.R;

/**
 * The first-time hint over the photo viewer: a hand that slides down twice, then the hint goes.
 */
public class DropDownViewGuide extends FrameLayout {

    public DropDownViewGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.lib_so_comment_drop_down, this, true);
        setVisibility(GONE);
    }

    public void startAnimator() {
        setVisibility(VISIBLE);
        ObjectAnimator slide = ObjectAnimator.ofFloat(findViewById(R.id.lib_pd_comment_dropDown_hand), "translationY", 0,
                getResources().getDisplayMetrics().density * 80);
        slide.setDuration(800);
        // One repeat means two slides, 1600 ms in total, and each one starts again from the top.
        slide.setRepeatCount(1);
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        });
        slide.start();
    }
}
