// Stand-in for the shop app's org.json wrapper: reads a JSONObject without throwing.
package com.weltetia.jdsdk.utils;

import org.json.JSONObject;

public class JSONObjectProxy {

    private final JSONObject object;

    public JSONObjectProxy(JSONObject object) {
        this.object = object;
    }

    public String optString(String key) {
        return object.optString(key);
    }
}
