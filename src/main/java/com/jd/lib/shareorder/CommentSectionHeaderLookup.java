/*
 * Position mapper for the grid spacing decoration. It turns an adapter position into the index of
 * a comment of item type 5 or 6, and returns -1 for every other position.
 */
package com.jd.lib.shareorder;

import android.view.View;

import com.jd.lib.shareorder.entity.BaseComment;

final class CommentSectionHeaderLookup implements GridSpacingItemDecoration.PositionMapper {
    final CommentListFragment fragment;

    CommentSectionHeaderLookup(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    // Maps an adapter position to the comment index of an item of type 5 or 6, otherwise -1.
    @Override
    public int map(int position) {
        // A visible tag layout takes adapter position 0, so positions shift down by one. For
        // example, position 3 checks comment index 2.
        if (fragment.tagLayout.getVisibility() == View.VISIBLE) {
            if (position == 0) {
                return -1;
            }
            // A shifted position past the list end falls through to the unshifted check below,
            // which also fails, so -1 is returned.
            if (position - 1 < fragment.getCommentData().size()) {
                if (position - 1 < 0) {
                    return -1;
                }
                int itemType = fragment.getCommentData().get(position - 1).getItemType();
                if (itemType != 5 && itemType != 6) {
                    return -1;
                }
                return position - 1;
            }
        }
        // Without the tag layout, positions map one to one. A negative or out-of-range position
        // gives -1.
        if (position < fragment.getCommentData().size()) {
            if (position < 0) {
                return -1;
            }
            int itemType = fragment.getCommentData().get(position).getItemType();
            if (itemType != 5 && itemType != 6) {
                return -1;
            }
            return position;
        }
        return -1;
    }
}
