// Stand-in for the shop app's JSON library com.jd.framework.json: captures a generic type from an
// anonymous subclass, as in new TypeToken<List<X>>() {}.getType().
package com.jd.framework.json;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeToken<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
