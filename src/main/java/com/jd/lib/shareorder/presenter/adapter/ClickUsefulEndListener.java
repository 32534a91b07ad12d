package com.jd.lib.shareorder.presenter.adapter;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

final class ClickUsefulEndListener implements HttpGroup.OnEndListener {
    final ClickUsefulRunnable request;

    ClickUsefulEndListener(ClickUsefulRunnable clickUsefulRunnable) {
        request = clickUsefulRunnable;
    }

    public final void onEnd(HttpResponse httpResponse) {
        try {
            // Only the "result" string is read. A missing key or a non-JSON body throws and is
            // dropped, so the UI gets no update. Stack traces print only in debug.
            final String string = ((JSONObject) httpResponse.getJSONObject()).getString("result");
            request.adapter.activity.post(new ClickUsefulResultRunnable(this, string));
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }
}
