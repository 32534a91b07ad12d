/*
 * Receives the clickUseful response, reads its "result" string and posts a
 * ClickUsefulResultRunnable to the activity to apply it. Any exception, such as a missing key, is
 * swallowed, and its stack trace is printed only when Log.D is set.
 */
package com.jd.lib.shareorder.presenter.adapter;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;


final class ClickUsefulEndListener implements HttpGroup.OnEndListener {
    final ClickUsefulRunnable request;

    ClickUsefulEndListener(ClickUsefulRunnable request) {
        this.request = request;
    }

    public final void onEnd(HttpResponse httpResponse) {
        try {
            final String result = httpResponse.getJSONObject().getString("result");
            request.adapter.activity.post(new ClickUsefulResultRunnable(this, result));
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
