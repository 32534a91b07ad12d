/*
 * Holds one row's on-screen interval together with the guid and test id it is reported under.
 */
package com.jd.lib.shareorder.entity;

/**
 * How long one row stayed on screen: from sTime to eTime, in milliseconds.
 */
public class ItemStayTime {

    public long sTime;
    public long eTime;
    public String guid;
    public String testId;

    public long getTime() {
        // For example, sTime 1000 and eTime 3500 give 2500.
        return eTime - sTime;
    }

    public String getTestId() {
        return testId;
    }
}
