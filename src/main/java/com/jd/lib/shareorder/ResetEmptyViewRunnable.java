/*
 * Posted by TagToggleClickListener after the tag rows are rebuilt; makes the fragment resize its
 * empty-state view.
 */
package com.jd.lib.shareorder;

final class ResetEmptyViewRunnable implements Runnable {

    final TagToggleClickListener parent;

    ResetEmptyViewRunnable(TagToggleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.fragment.resetNoDataOrNoNetEmptyViewHeight();
    }

}
