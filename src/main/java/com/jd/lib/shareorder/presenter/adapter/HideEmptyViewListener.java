/*
 * Runs once before drawing to collapse a view that measured to zero width. It hides that view and,
 * when the text view's params are LinearLayout params, sets the text to width 0 with weight 1 so
 * it fills the row's remaining space.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

final class HideEmptyViewListener implements ViewTreeObserver.OnPreDrawListener {
    final CommentListAdapter adapter;
    final View view;
    final TextView textView;

    HideEmptyViewListener(CommentListAdapter adapter, View view, TextView textView) {
        this.adapter = adapter;
        this.view = view;
        this.textView = textView;
    }

    @Override
    public final boolean onPreDraw() {
        if (view != null && textView != null) {
            ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
            // Unregistering first makes this a one-shot check after the first measure.
            viewTreeObserver.removeOnPreDrawListener(this);
            if (view.getMeasuredWidth() <= 0) {
                view.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).width = 0;
                    ((LinearLayout.LayoutParams) layoutParams).weight = 1;
                    textView.setLayoutParams(layoutParams);
                }
            }
        }
        // Returning true lets the current frame draw instead of cancelling it.
        return true;
    }
}
