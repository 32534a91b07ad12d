// Stand-in for the shop app's network client: why a request failed.
package com.weltetia.jdsdk.network.toolbox;

public class HttpError {

    private final Throwable exception;

    HttpError(Throwable exception) {
        this.exception = exception;
    }

    public String getMessage() {
        return exception.getMessage();
    }
}
