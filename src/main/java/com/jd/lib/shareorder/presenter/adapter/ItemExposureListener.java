/*
 * Measures how long one list row stays attached to the window and reports that span through the
 * adapter. Attach stamps the start time and the comment's guid and testId. Detach stamps the end
 * time, reports if the span is positive and not yet reported, and removes this position from the
 * adapter's attachListeners.
 */
package com.jd.lib.shareorder.presenter.adapter;

import android.view.View;

import com.jd.lib.shareorder.entity.CooComment;
import com.jd.lib.shareorder.entity.ItemStayTime;
import com.weltetia.corelib.utils.Log;
import com.weltetia.sdk.oklog.OKLog;

final class ItemExposureListener implements View.OnAttachStateChangeListener {
    final CommentListAdapter adapter;
    final int position;
    final CooComment comment;
    private ItemStayTime stayTime;
    /**
     * Set on the first report and never cleared here, so each instance reports at most once even
     * if the row reattaches.
     */
    private boolean reported;

    ItemExposureListener(CommentListAdapter adapter, int position, CooComment comment) {
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
        this.stayTime = new ItemStayTime();
        this.reported = false;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        if (position >= 0) {
            stayTime.sTime = System.currentTimeMillis();
            // A null comment is recorded as "-100" for both guid and testId.
            stayTime.guid = comment == null ? "-100" : comment.getGuid();
            stayTime.testId = comment == null ? "-100" : comment.getTestId();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        if (position >= 0) {
            // A zero start time means no attach was recorded, so there is no span to measure.
            if (stayTime.sTime == 0) {
                if (OKLog.D) OKLog.d(CommentListAdapter.TAG, "invalid report return.");
                return;
            }

            stayTime.eTime = System.currentTimeMillis();
            if (stayTime.getTime() > 0 && !reported) {
                reported = true;
                if (Log.D) {
                    Log.d("Detached", position + "Detached--:" + stayTime.getTime());
                }
                CommentListAdapter.reportStayTime(adapter, stayTime);
            }

            if (view != null) {
                adapter.attachListeners.remove(Integer.valueOf(position));
            }
        }
    }
}
