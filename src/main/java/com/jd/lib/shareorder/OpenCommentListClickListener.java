package com.jd.lib.shareorder;

import android.view.View;

/**
 * Every click goes to PluginMainActivity.openCommentList, whichever view was clicked.
 */
final class OpenCommentListClickListener implements View.OnClickListener {

    final PluginMainActivity activity;

    OpenCommentListClickListener(PluginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PluginMainActivity.openCommentList(this.activity);
    }
}
