/*
 * Plain holder for a title and a page number, where paging starts at page 1 unless set otherwise.
 */
package com.jd.lib.shareorder.state;

public final class FilterState {

    private String title;
    //页数
    private int page = 1;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final int getPage() {
        return page;
    }

    public final void setPage(int page) {
        this.page = page;
    }
}
