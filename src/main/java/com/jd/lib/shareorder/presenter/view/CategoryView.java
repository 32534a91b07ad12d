/*
 * Callbacks that carry the category lookup result and the progress state to the screen;
 * NullPluginCommentListView stands in when none is attached.
 */
package com.jd.lib.shareorder.presenter.view;

import com.jd.lib.shareorder.entity.CategroyInfo;

/**
 * The plug-in's list screen as PluginCommentListPresenter sees it.
 */
public interface CategoryView {

    void onGetCategroySuccess(CategroyInfo categroyInfo);

    void onGetCategroyError();

    void showProgress();

    void hideProgress();
}
