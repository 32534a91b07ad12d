// Stand-in for the shop app's image loader: why a picture did not load.
package com.weltetia.app.util.image.assist;

public class JDFailReason {

    private final Throwable cause;

    public JDFailReason(Throwable cause) {
        this.cause = cause;
    }
}
