// Stand-in for the shop app's core library start-up; the stand-ins need nothing set up here.
package com.weltetia.corelib;

public class CoreLibGateWay {

    public static void init(boolean debug) {
    }
}
