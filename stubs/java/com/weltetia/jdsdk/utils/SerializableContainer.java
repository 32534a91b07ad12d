// Stand-in for the shop app's holder that puts link parameters into a Bundle.
package com.weltetia.jdsdk.utils;

import java.io.Serializable;

public class SerializableContainer implements Serializable {

    private URLParamMap map;

    public void setMap(URLParamMap map) {
        this.map = map;
    }

    public URLParamMap getMap() {
        return map;
    }
}
