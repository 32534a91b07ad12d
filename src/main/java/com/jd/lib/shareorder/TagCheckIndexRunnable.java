package com.jd.lib.shareorder;

/**
 * Opens the folded tag rows far enough that the tag at index shows.
 */
final class TagCheckIndexRunnable implements Runnable {

    final CommentListFragment fragment;
    final int index;

    TagCheckIndexRunnable(CommentListFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        fragment.tagLayout.setCheckIndex(index);
    }
}
