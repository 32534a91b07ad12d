// Stand-in for the shop app's network client: the answer's body as fastjson or org.json.
package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponse {

    private final String body;

    HttpResponse(String body) {
        this.body = body;
    }

    public JDJSONObject getFastJsonObject() {
        return JDJSON.parseObject(body);
    }

    public JSONObject getJSONObject() {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }
}
