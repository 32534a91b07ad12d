/*
 * Carries no data beyond the item type it sets on construction.
 */
package com.jd.lib.shareorder.entity;

/**
 * The network-error page (list item type 7).
 */
public class CooNetError extends BaseComment {

    public CooNetError() {
        setItemType(7);
    }
}
