/*
 * Two plain fields hold a row's text and its ReportImages entry.
 */
package com.jd.lib.shareorder.entity;

/**
 * One row of a report: text and an optional picture.
 */
public class ReportDescriptions {
    public String content;
    public ReportImages images;
}
