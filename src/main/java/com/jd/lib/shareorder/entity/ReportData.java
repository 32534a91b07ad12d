/*
 * Holds one report article: header fields as plain strings, plus its rows behind a getter and
 * setter.
 */
package com.jd.lib.shareorder.entity;

import java.util.List;

/**
 * A report (article): header picture, title, source, time, guide text and its rows.
 */
public class ReportData {
    public String reportTitle;
    public String headPicURL;
    public String source;
    public String publishTime;
    public String recommendation;
    public String shareUrl;
    /**
     * Kept by reference as given, and null until setDescriptions runs.
     */
    private List<ReportDescriptions> descriptions;

    public List<ReportDescriptions> getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(List<ReportDescriptions> descriptions) {
        this.descriptions = descriptions;
    }
}
