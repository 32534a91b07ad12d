package com.jd.lib.shareorder.presenter.adapter;

import com.jd.lib.shareorder.WebLinkLauncher;

/**
 * Opens the member plus page after the user has logged in.
 */
final class MemberPlusRunnable implements Runnable {
    final MemberPlusClickListener parent;

    MemberPlusRunnable(MemberPlusClickListener parent) {
        this.parent = parent;
    }

    /**
     * Opens the url captured by the clicked listener, using the adapter's activity at run time.
     */
    @Override
    public final void run() {
        WebLinkLauncher.openUrl(parent.adapter.activity, parent.url);
    }
}
