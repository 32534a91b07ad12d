/*
 * Turns a tap on the officer icon into an OfficerIconClickEvent posted on the default EventBus.
 * The event carries the adapter's tabName as read at click time.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;

import com.jd.lib.shareorder.event.CommentFragmentEvent;
import de.greenrobot.event.EventBus;

final class OfficerIconClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;

    OfficerIconClickListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        EventBus.getDefault()
                .post(new CommentFragmentEvent.OfficerIconClickEvent(
                        this.adapter.tabName));
    }
}
