/*
 * Simulates a tap on the first tag view, so the first tag is selected through its own click
 * listener; a null or empty viewList does nothing.
 */
package com.jd.lib.shareorder;

import com.jd.lib.shareorder.view.CommentCheckBox;

final class FirstCheckBoxClickRunnable implements Runnable {

    final CommentListFragment fragment;

    FirstCheckBoxClickRunnable(CommentListFragment thisFragment) {
        this.fragment = thisFragment;
    }

    public final void run() {
        if (fragment.viewList != null && fragment.viewList.size() > 0) {
            fragment.viewList.get(0).performClick();
        }
    }

}
