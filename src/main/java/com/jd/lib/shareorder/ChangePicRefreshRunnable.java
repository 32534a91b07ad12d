package com.jd.lib.shareorder;

/**
 * Under a picture tab, shows the floating list/grid button with the face of the other mode.
 */
final class ChangePicRefreshRunnable implements Runnable {

    final CommentListFragment fragment;

    ChangePicRefreshRunnable(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setChangePicImageVisible(true);
        fragment.setChangePicImgBackground(!fragment.isShowPhoto);
    }
}
