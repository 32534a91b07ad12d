// Stand-in for the shop app's MVP library: a presenter holds its UI, or the UI's null object while
// none is attached, and hears EventBus events while a UI is attached. Attaching twice registers once.
package com.weltetia.cleanmvp.presenter;

import de.greenrobot.event.EventBus;

public abstract class BasePresenter<V> {

    private V ui;
    private V nullObject;

    protected abstract V createNullObject();

    protected abstract void onAttach(V ui);

    protected abstract void onDetach(V ui);

    public V getUI() {
        if (ui != null) {
            return ui;
        }
        if (nullObject == null) {
            nullObject = createNullObject();
        }
        return nullObject;
    }

    public void attachUI(V ui) {
        this.ui = ui;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        onAttach(ui);
    }

    public void detachUI(V ui) {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.ui == ui) {
            this.ui = null;
        }
        onDetach(ui);
    }
}
