// Stand-in for the shop app's floating video window, which a full-screen viewer closes. The
// plug-in opens no such window here, so there is nothing to close.
package com.weltetia.common.widget.videosmallwindow;

public class SmallWindowManager {

    private static final SmallWindowManager INSTANCE = new SmallWindowManager();

    public static SmallWindowManager getInstance() {
        return INSTANCE;
    }

    public void close() {
    }
}
