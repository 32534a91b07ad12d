/*
 * Carries no data; constructing it is enough to put the empty page into a list.
 */
package com.jd.lib.shareorder.entity;

/**
 * The "no reviews" page (list item type 0).
 */
public class CooNoData extends BaseComment {

    public CooNoData() {
        setItemType(0);
    }
}
