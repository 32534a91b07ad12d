package com.jd.lib.shareorder.presenter.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.weltetia.sdk.utils.DPIUtil;

/**
 * Adjusts the second layout's top margin once the second TextView has been laid out,
 * based on that TextView's line count.
 */
final class TopMarginAdjuster implements ViewTreeObserver.OnPreDrawListener {
    /** The holder containing all the views and parameters needed for adjustment */
    final TitleLinePreDrawListener holder;
    
    /**
     * Constructor for TopMarginAdjuster.
     * 
     * @param holder The helper holder containing views and parameters
     */
    TopMarginAdjuster(TitleLinePreDrawListener holder) {
        this.holder = holder;
    }
    
    /**
     * Runs once: it unregisters itself from the second TextView's observer before adjusting, so it
     * must be registered on that same observer. Returning true lets the current frame draw.
     */
    @Override
    public final boolean onPreDraw() {
        // Remove this listener after first use
        holder.secondTextView.getViewTreeObserver().removeOnPreDrawListener(this);
        
        if (holder.secondLayout != null && holder.params != null) {
            ViewGroup.LayoutParams layoutParams = holder.secondLayout.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) layoutParams;
                // holder.params is cast without a check, so it must be FrameLayout.LayoutParams.
                int baseMargin = ((FrameLayout.LayoutParams) holder.params).topMargin;
                
                // Calculate additional margin based on line count
                // If more than 1 line, add 27dp; otherwise add 7dp
                float additionalMargin;
                int lineCount = holder.secondTextView.getLineCount();
                if (lineCount > 1) {
                    additionalMargin = 27.0f;
                } else {
                    additionalMargin = 7.0f;
                }
                
                // For example, two or more lines give 27 + 20 + 0.5 = 47.5dp, and one line (or
                // zero) gives 27.5dp. The result is converted to px and added to the base margin.
                float totalMargin = additionalMargin + 20.0f + 0.5f;
                int finalMargin = DPIUtil.dip2px(totalMargin);
                frameParams.topMargin = finalMargin + baseMargin;
                
                // Sets the same params object again so the new margin is applied.
                holder.secondLayout.setLayoutParams(layoutParams);
            }
        }
        
        return true;
    }
}
