// Stand-in for the shop app's MVP library: hands out the shared network client.
package com.weltetia.cleanmvp.engine;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

public class HttpGroupUtil {

    private static final HttpGroup POOL = new HttpGroup();

    public HttpGroup getHttpGroupaAsynPool() {
        return POOL;
    }
}
