// Stand-in for the shop app's share content.
package com.weltetia.common.entity;

public class ShareInfo {

    public final String title;
    public final String summary;
    public final String wxContent;
    public final String url;
    public final String normalText;
    public final String eventFrom;
    public final String iconUrl;
    public final Object extra;

    public ShareInfo(String title, String summary, String wxContent, String url, String normalText, String eventFrom,
                     String iconUrl, Object extra) {
        this.title = title;
        this.summary = summary;
        this.wxContent = wxContent;
        this.url = url;
        this.normalText = normalText;
        this.eventFrom = eventFrom;
        this.iconUrl = iconUrl;
        this.extra = extra;
    }
}
