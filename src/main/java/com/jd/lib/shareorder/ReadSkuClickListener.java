package com.jd.lib.shareorder;

import android.view.View;

/**
 * Every click goes to PluginMainActivity.readSkuInput, whichever view was clicked.
 */
final class ReadSkuClickListener implements View.OnClickListener {

    final PluginMainActivity activity;

    ReadSkuClickListener(PluginMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PluginMainActivity.readSkuInput(this.activity);
    }
}
