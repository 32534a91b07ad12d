// Stand-in for the shop app's JSON library com.jd.framework.json: a fastjson object with the
// org.json-style opt* readers. A string reader given an array or object value gives its JSON text.
package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class JDJSONObject extends JSONObject {

    public JDJSONObject(Map<String, Object> map) {
        super(map);
    }

    public String optString(String key) {
        return optString(key, "");
    }

    public String optString(String key, String defaultValue) {
        String value = getString(key);
        return value == null ? defaultValue : value;
    }

    public boolean optBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defaultValue : "true".equalsIgnoreCase(value.toString());
    }

    public JDJSONArray optJSONArray(String key) {
        JSONArray array = getJSONArray(key);
        return array == null ? null : new JDJSONArray(array);
    }

    public JDJSONObject optJSONObject(String key) {
        JSONObject object = getJSONObject(key);
        return object == null ? null : new JDJSONObject(object);
    }
}
