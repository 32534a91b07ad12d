// Stand-in for the shop app's configuration: the comment server's address is the system property
// comment.host, which the tests and the start example point at the server stand-in on this machine.
package com.weltetia.jdsdk.config;

public class Configuration {

    public static String getCommentHost() {
        return System.getProperty("comment.host", "http://127.0.0.1:8765");
    }
}
