/*
 * Clicks the fragment's tag toggle button when run; RowOverflowListener posts it so that the click
 * happens after the current pass.
 */
package com.jd.lib.shareorder;

final class TagExpandRunnable implements Runnable {

    final RowOverflowListener parent;

    TagExpandRunnable(RowOverflowListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.fragment.tagBtn.performClick();
    }

}
