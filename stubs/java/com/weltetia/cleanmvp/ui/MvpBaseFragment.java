// Stand-in for the shop app's MVP library: creates the fragment's presenter, attaches the fragment
// to it and to EventBus while the fragment lives, and posts work to the main thread.
package com.weltetia.cleanmvp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;

import de.greenrobot.event.EventBus;

public abstract class MvpBaseFragment<P extends BasePresenter, N extends BaseNavigator> extends BaseFragment {

    private P presenter;
    private final Handler handler = new Handler(Looper.getMainLooper());

    protected abstract P createPresenter();

    protected abstract N createNavigator();

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createNavigator();
        presenter = createPresenter();
        presenter.attachUI(this);
        EventBus.getDefault().register(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        presenter.detachUI(this);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void post(Runnable runnable, int delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
