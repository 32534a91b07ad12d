package com.jd.lib.shareorder.presenter.adapter;

final class OfficerIconClickListener implements android.view.View.OnClickListener {
    final CommentListAdapter adapter;

    OfficerIconClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Only posts an event on the default EventBus, carrying the adapter's tab name; subscribers
     * decide what happens.
     */
    @Override
    public final void onClick(android.view.View view) {
        de.greenrobot.event.EventBus.getDefault()
                .post(new com.jd.lib.shareorder.event.CommentFragmentEvent.OfficerIconClickEvent(
                        this.adapter.tabName));
    }
}
