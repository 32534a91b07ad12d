/*
 * Runs once before drawing to place a layout by the line count of its first text. After the first
 * text view is laid out, it sets the layout's top margin and then hands off to a TopMarginAdjuster
 * registered on the second text view.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.sdk.utils.DPIUtil;

final class TitleLinePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final CommentListAdapter adapter;
    final TextView firstTextView;
    final TextView secondTextView;
    final LinearLayout layout;
    final ViewGroup.LayoutParams params;
    final LinearLayout secondLayout;

    TitleLinePreDrawListener(CommentListAdapter adapter, TextView firstTextView, LinearLayout layout, ViewGroup.LayoutParams params, TextView secondTextView, LinearLayout secondLayout) {
        this.adapter = adapter;
        this.firstTextView = firstTextView;
        this.layout = layout;
        this.params = params;
        this.secondTextView = secondTextView;
        this.secondLayout = secondLayout;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing the listener first makes it run for one frame only; returning true lets that
        // frame draw.
        firstTextView.getViewTreeObserver().removeOnPreDrawListener(this);
        Context context = firstTextView.getContext();
        if (firstTextView != null && layout != null && params != null && secondTextView != null && secondLayout != null) {
            // 根据首个文本的行数调整布局上边距
            if (firstTextView.getLineCount() > 1) {
                ((FrameLayout.LayoutParams) params).topMargin = DPIUtil.dip2px(context, 50.5f);
            } else {
                ((FrameLayout.LayoutParams) params).topMargin = DPIUtil.dip2px(context, 35.5f);
            }
            // Applying the params again makes the new margin take effect in the next layout.
            layout.setLayoutParams(params);
            secondTextView.getViewTreeObserver().addOnPreDrawListener(new TopMarginAdjuster(this));
        }
        return true;
    }
}
