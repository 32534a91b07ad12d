// Stand-in for the shop app's network client: what one request sends and who hears its answer.
package com.weltetia.jdsdk.network.toolbox;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSetting {

    String host;
    String functionId;
    JSONObject jsonParams = new JSONObject();
    HttpGroup.HttpTaskListener listener;

    public void setHost(String host) {
        this.host = host;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public void putJsonParam(String key, Object value) {
        try {
            jsonParams.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void setJsonParams(JSONObject jsonParams) {
        this.jsonParams = jsonParams;
    }

    public void setListener(HttpGroup.HttpTaskListener listener) {
        this.listener = listener;
    }

    /** The parser, toast and loading-effect flags only matter to the shop app's own client. */
    public void setUseFastJsonParser(boolean useFastJsonParser) {
    }

    public void setNotifyUser(boolean notifyUser) {
    }

    public void setEffect(int effect) {
    }

    public void setEffectState(int effectState) {
    }
}
