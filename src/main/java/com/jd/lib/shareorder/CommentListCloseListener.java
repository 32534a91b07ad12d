package com.jd.lib.shareorder;

import android.view.View;

/**
 * The title's back arrow closes the list screen.
 */
final class CommentListCloseListener implements View.OnClickListener {

    final CommentListActivity activity;

    CommentListCloseListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
