package com.jd.lib.shareorder.presenter.adapter;

final class SkinOpenAppRunnable implements Runnable {
    final SkinChangeClickListener parent;

    SkinOpenAppRunnable(SkinChangeClickListener parent) {
        this.parent = parent;
    }

    /**
     * Reads the skin link from the clicked comment at run time, after login.
     */
    @Override
    public final void run() {
        new com.weltetia.common.jump.OpenAppJumpBuilder.Builder(android.net.Uri.parse(parent.comment.skinInfoMap.skinOpenApp)).build().jump(parent.adapter.activity);
    }
}
