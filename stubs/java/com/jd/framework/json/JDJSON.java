// Stand-in for the shop app's JSON library com.jd.framework.json; it hands on to fastjson.
package com.jd.framework.json;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JDJSON {

    public static JDJSONObject parseObject(String text) {
        return text == null ? null : new JDJSONObject(JSON.parseObject(text));
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static <T> T parseObject(String text, Type type) {
        return JSON.parseObject(text, type);
    }

    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        List<T> list = JSON.parseArray(text, clazz);
        return list == null ? null : new ArrayList<>(list);
    }
}
