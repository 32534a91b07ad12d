/*
 * Shows a text folded to a set number of lines, with a button below it that switches between
 * folded and unfolded. Each layout pass first measures the text unbounded with the button gone,
 * then decides from the real line count whether the button is needed, folds the text if collapsed
 * and measures again. The setters and the click only change fields and request a layout, so the
 * fold and the button label are always settled in onMeasure. The two listeners hear of clicks and
 * of whether a button is shown.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.shareorder.R;

/**
 * Text folded to a number of lines, with a button that unfolds and folds it. The button shows only
 * when the text is longer than the folded lines; a fold of 0 or less never folds.
 */
public class ExpandTextView extends LinearLayout implements View.OnClickListener {

    public interface OnExpandCollapseStateChangeListener {
        void onExpandCollapseStateChanged(boolean isCollapsed);
    }

    public interface OnHasExpandBtnListener {
        void hasExpandBtn(boolean hasExpandBtn);
    }

    private final TextView content;
    private final TextView button;
    /**
     * Lines kept when folded. The starting -1, like any value of 0 or less, makes hasButton false,
     * so the text then shows in full.
     */
    private int maxCollapsedLines = -1;
    /**
     * Starts folded, so a text longer than maxCollapsedLines shows folded until the button is
     * tapped.
     */
    private boolean collapsed = true;
    private OnExpandCollapseStateChangeListener stateListener;
    private OnHasExpandBtnListener expandBtnListener;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.lib_so_comment_expand_textview, this, true);
        content = (TextView) findViewById(R.id.tv_expand_content);
        button = (TextView) findViewById(R.id.lib_so_tv_expand);
        button.setOnClickListener(this);
    }

    public void setMaxCollapsedLines(int maxCollapsedLines) {
        this.maxCollapsedLines = maxCollapsedLines;
        requestLayout();
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
        requestLayout();
    }

    public void setText(CharSequence text) {
        content.setText(text);
        requestLayout();
    }

    public CharSequence getText() {
        return content.getText();
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setOnExpandCollapseStateChangeListener(OnExpandCollapseStateChangeListener listener) {
        stateListener = listener;
    }

    public void setOnHasExpandBtnListener(OnHasExpandBtnListener listener) {
        expandBtnListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only flips the flag; the new max lines and button label come from the layout pass
        // requested next.
        collapsed = !collapsed;
        requestLayout();
        if (stateListener != null) {
            stateListener.onExpandCollapseStateChanged(collapsed);
        }
    }

    /**
     * Measures the whole text first to learn whether it needs the button, then folds it if it
     * does and is folded.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resetting both before measuring lets getLineCount report the whole text. With the last
        // pass's fold still set, the text would count no more lines than the fold, and the button
        // would vanish after one pass.
        button.setVisibility(GONE);
        content.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with maxCollapsedLines 3 and a text wrapping to 5 lines, hasButton is true.
        // With exactly 3 lines it is false and the text stays whole.
        boolean hasButton = maxCollapsedLines > 0 && content.getLineCount() > maxCollapsedLines;
        if (hasButton) {
            if (collapsed) {
                content.setMaxLines(maxCollapsedLines);
            }
            button.setText(collapsed ? R.string.lib_so_photo_expand : R.string.lib_so_photo_fold);
            button.setVisibility(VISIBLE);
            // Measured again because the fold and the now visible button change this layout's
            // height.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Called on every measure pass, so a listener may hear the same answer many times.
        if (expandBtnListener != null) {
            expandBtnListener.hasExpandBtn(hasButton);
        }
    }
}
