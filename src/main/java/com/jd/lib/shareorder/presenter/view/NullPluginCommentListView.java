/*
 * A do-nothing CategoryView that the category presenter can call while no list screen is attached;
 * both the result and the error are dropped.
 */
package com.jd.lib.shareorder.presenter.view;

import com.jd.lib.shareorder.entity.CategroyInfo;

/**
 * Stands for the list screen while none is attached: every call does nothing.
 */
public class NullPluginCommentListView implements CategoryView {

    @Override
    public void onGetCategroySuccess(CategroyInfo categroyInfo) {
    }

    @Override
    public void onGetCategroyError() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }
}
