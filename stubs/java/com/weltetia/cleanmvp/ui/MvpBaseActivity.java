// Stand-in for the shop app's MVP library: sets the screen's layout, creates its presenter and
// attaches the screen to it while the screen lives.
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;

public abstract class MvpBaseActivity<P extends BasePresenter, N extends BaseNavigator> extends BaseActivity {

    private P presenter;

    protected abstract int createLayout();

    protected abstract P createPresenter();

    protected abstract N createNavigator();

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createLayout());
        createNavigator();
        presenter = createPresenter();
        presenter.attachUI(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDestroy() {
        presenter.detachUI(this);
        super.onDestroy();
    }
}
