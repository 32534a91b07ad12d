// Stand-in for the shop app's network client: one request in flight; stop() cancels it.
package com.weltetia.jdsdk.network.toolbox;

import java.net.HttpURLConnection;
import java.util.concurrent.Future;

public class HttpRequest {

    volatile boolean stopped;
    volatile Future<?> future;
    volatile HttpURLConnection connection;

    public void stop() {
        stopped = true;
        if (connection != null) {
            connection.disconnect();
        }
        if (future != null) {
            future.cancel(true);
        }
    }
}
