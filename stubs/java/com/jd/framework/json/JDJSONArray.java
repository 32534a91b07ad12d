// Stand-in for the shop app's JSON library com.jd.framework.json: a fastjson array.
package com.jd.framework.json;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class JDJSONArray extends JSONArray {

    public JDJSONArray(List<Object> list) {
        super(list);
    }

    public JDJSONObject optJSONObject(int index) {
        com.alibaba.fastjson.JSONObject object = getJSONObject(index);
        return object == null ? null : new JDJSONObject(object);
    }
}
