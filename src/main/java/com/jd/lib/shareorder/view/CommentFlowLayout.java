/*
 * Places chips left to right and wraps when the next one would pass the content width. onMeasure
 * stores each chip's row in childRows and the total in rowCount, and onLayout repeats the same
 * wrap using those values, so it depends on the measure before it. Rows beyond the shown count get
 * zero-size frames instead of being removed. The row listener runs from onMeasure.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The tag chips, laid out left to right in rows. Only maxRows rows show (0 or less, or
 * Integer.MAX_VALUE, shows all), and more if the checked chip sits lower. After each layout the
 * listener hears how many rows the chips need, whether they all fit in the default rows, and
 * whether this is the first report since the listener was set.
 */
public class CommentFlowLayout extends ViewGroup {

    public interface RowNumListener {
        void overflow(int rows, boolean isAll, boolean isInit);
    }

    private int maxRows = Integer.MAX_VALUE;
    private int defaultRows = Integer.MAX_VALUE;
    /**
     * Index of the checked chip. -1 means there is none, so no row is forced into view.
     */
    private int checkIndex = -1;
    private int horizontalSpace;
    private int verticalSpace;
    private boolean assignChildWidth;
    private RowNumListener rowNumListener;
    /**
     * reported and lastRows drive the listener: the first measure after setRowNumListener reports
     * with isInit true, and later measures report only when the row count changes.
     */
    private boolean reported;
    private int lastRows = -1;
    private int rowCount;
    private int[] childRows = new int[0];

    public CommentFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxRows(int maxRows) {
        this.maxRows = maxRows <= 0 ? Integer.MAX_VALUE : maxRows;
        requestLayout();
    }

    public void setDefaultRows(int defaultRows) {
        this.defaultRows = defaultRows;
        requestLayout();
    }

    public void setCheckIndex(int checkIndex) {
        this.checkIndex = checkIndex;
        requestLayout();
    }

    public void setSpace(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    /**
     * true keeps each chip's own width; false measures chips to their text.
     */
    public void setAssignChildWidth(boolean assignChildWidth) {
        this.assignChildWidth = assignChildWidth;
    }

    public void setRowNumListener(RowNumListener rowNumListener) {
        this.rowNumListener = rowNumListener;
        reported = false;
        lastRows = -1;
    }

    private int shownRows(int rows) {
        int shown = Math.min(maxRows, rows);
        if (checkIndex >= 0 && checkIndex < childRows.length) {
            // Example: with maxRows 2 and the checked chip in row index 3, four rows are shown. A
            // GONE checked chip has row -1, which adds nothing.
            shown = Math.max(shown, childRows[checkIndex] + 1);
        }
        return shown;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        childRows = new int[getChildCount()];
        int row = 0;
        int x = 0;
        int[] rowHeights = new int[getChildCount() + 1];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                childRows[i] = -1;
                continue;
            }
            LayoutParams params = child.getLayoutParams();
            // With assignChildWidth set, only a positive layout width is applied exactly;
            // MATCH_PARENT or WRAP_CONTENT still falls back to at most the content width.
            int childWidthSpec = assignChildWidth && params.width > 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            int childHeightSpec = params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            // x > 0 puts a chip wider than the row on a row of its own, instead of opening an
            // empty row before it.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                row++;
                x = 0;
            }
            childRows[i] = row;
            x += child.getMeasuredWidth() + horizontalSpace;
            rowHeights[row] = Math.max(rowHeights[row], child.getMeasuredHeight());
        }
        // When every child is GONE, rows is still 1, with a height of 0.
        int rows = getChildCount() == 0 ? 0 : row + 1;
        rowCount = rows;
        int height = getPaddingTop() + getPaddingBottom();
        // Sums the shown rows with verticalSpace between them; for example, two rows of 30 with a
        // space of 8 and no padding give 68.
        for (int r = 0; r < shownRows(rows); r++) {
            height += rowHeights[r] + (r > 0 ? verticalSpace : 0);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        if (rowNumListener != null && (!reported || rows != lastRows)) {
            boolean isInit = !reported;
            reported = true;
            lastRows = rows;
            // isAll compares the full row count with defaultRows, not the number of rows shown.
            rowNumListener.overflow(rows, rows <= defaultRows, isInit);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        // Uses rowCount from the last measure; the setters call requestLayout, so both passes see
        // the new values.
        int shown = shownRows(rowCount);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int row = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > getPaddingLeft() + width) {
                row++;
                x = getPaddingLeft();
                y += rowHeight + verticalSpace;
                rowHeight = 0;
            }
            if (row < shown) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            } else {
                // A hidden chip gets an empty frame at the origin, so it draws nothing and its
                // bounds catch no touches.
                child.layout(0, 0, 0, 0);
            }
            x += child.getMeasuredWidth() + horizontalSpace;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
