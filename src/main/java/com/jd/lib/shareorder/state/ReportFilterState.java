/*
 * Holds the filter for a paged report list: a page index starting at 0, a page size defaulting to
 * 10, the selected tag's id and name, and a category.
 */
package com.jd.lib.shareorder.state;

import com.weltetia.cleanmvp.engine.BaseState;

public final class ReportFilterState extends BaseState {

    //页数
    private int pageIndex;
    //一页多少个
    private int pageSize = 10;
    //所选的标签id
    private String tagId;
    private String category;
    private String tagName;

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getTagName() {
        return tagName;
    }

    public final void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final String getTagId() {
        return tagId;
    }

    public final void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * The scene argument is ignored; only the tag id is cleared, so the tag name, category and
     * paging survive.
     */
    public final void clearState(int scene) {
        this.tagId = null;
    }
}
