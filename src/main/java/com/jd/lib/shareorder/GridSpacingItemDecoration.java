/*
 * Adds spacing around the cells of a RecyclerView grid with a fixed three columns. For each child
 * it maps the adapter position, optionally through a PositionMapper, to a grid index. From that
 * index it derives the column and sets left and right insets so every cell ends up the same width.
 * Rows after the first also get a top inset.
 */
package com.jd.lib.shareorder;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fixed at 3 and not set by the constructor, so it must match the grid's real span count for
     * the insets to line up.
     */
    private int spanCount = 3;

    private int spacing;
    private boolean includeEdge;
    private PositionMapper positionMapper;

    public GridSpacingItemDecoration(int spacing, PositionMapper positionMapper) {
        this.spacing = spacing;
        // The only constructor sets this to true, so outer edges get spacing as well as the gaps
        // between cells.
        this.includeEdge = true;
        this.positionMapper = positionMapper;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The mapper lets items that are not picture cells, such as headers, be renumbered so that
        // the first picture counts as index 0.
        if (positionMapper != null) {
            position = positionMapper.map(position);
        }
        // A mapped position of -1 marks a view that gets no spacing at all. This also covers an
        // unmapped RecyclerView.NO_POSITION.
        if (position == -1) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spacing 30 and three columns: column 0 gets left 30 and right 10, column 1 gets
            // 20 and 20, and column 2 gets 10 and 30. Each cell loses 40 in total, and every gap,
            // including both edges, is 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only cells from the second row onward get a top inset, so there is no spacing above
            // the first row.
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        } else {
            // Without edge spacing, spacing 30 gives column 0 left 0 and right 20, column 1 10 and
            // 10, and column 2 20 and 0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }

    public interface PositionMapper {
        int map(int position);
    }
}
