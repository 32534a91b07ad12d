package com.jd.lib.shareorder;

import android.view.View;

/**
 * Every click goes to PluginMainActivity.access$6200, whichever view was clicked.
 */
final class MainFirstClickListener implements View.OnClickListener {

    final PluginMainActivity activity;

    MainFirstClickListener(PluginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PluginMainActivity.access$6200(this.activity);
    }
}
