/*
 * Runs the skin jump after login. It re-reads the URI from the listener's comment when run, so it
 * uses the value current at that moment rather than at tap time.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.net.Uri;

import com.weltetia.common.jump.OpenAppJumpBuilder;

final class SkinOpenAppRunnable implements Runnable {
    final SkinChangeClickListener parent;

    SkinOpenAppRunnable(SkinChangeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        new OpenAppJumpBuilder.Builder(Uri.parse(parent.comment.skinInfoMap.skinOpenApp)).build().jump(parent.adapter.activity);
    }
}
