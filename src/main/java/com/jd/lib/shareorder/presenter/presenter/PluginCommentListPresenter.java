/*
 * Requests category information for a product sku and forwards the outcome to the view.
 * fetchCategroy hands the sku to the interactor and starts the request with this presenter as the
 * callback. onSucc then passes the CategroyInfo to onGetCategroySuccess, and onError calls
 * onGetCategroyError. The lifecycle and event hooks are empty.
 */
package com.jd.lib.shareorder.presenter.presenter;

import com.jd.lib.shareorder.entity.CategroyInfo;
import com.jd.lib.shareorder.presenter.view.CategoryView;
import com.jd.lib.shareorder.presenter.view.NullPluginCommentListView;
import com.jd.lib.shareorder.presenter.interactor.PluginCommentListInteractor;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;

public class PluginCommentListPresenter extends BasePresenter<CategoryView> implements PluginCommentListInteractor.OnPluginCommentListCallback {

    private static final String TAG = "PluginCommentListPresenter";

    private PluginCommentListInteractor mInteractor;

    public PluginCommentListPresenter() {
        mInteractor = new PluginCommentListInteractor();
    }

    public void onEvent(BaseEvent event) {

    }

    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onAttach(CategoryView ui) {

    }

    protected void onSuspend() {

    }

    @Override
    protected void onDetach(CategoryView ui) {

    }

    @Override
    protected CategoryView createNullObject() {
        return new NullPluginCommentListView();
    }

    /**
     * 按sku请求分类信息
     */
    public void fetchCategroy(String sku) {
        // The request call takes only the callback, so the sku has to be set on the interactor
        // first.
        mInteractor.setSku(sku);
        mInteractor.getCategroyInfoBySku(this);
    }

    @Override
    public void onSucc(CategroyInfo data) {
        getUI().onGetCategroySuccess(data);
    }

    @Override
    public void onError() {
        getUI().onGetCategroyError();
    }
}
