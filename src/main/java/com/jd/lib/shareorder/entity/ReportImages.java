/*
 * Two plain fields hold the normal and the large picture URL.
 */
package com.jd.lib.shareorder.entity;

/**
 * The picture of a report row.
 */
public class ReportImages {
    public String picURL;
    public String largePicURL;
}
