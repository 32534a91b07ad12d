/*
 * Base of every list item. It stores the view type each item carries and a closeReply flag shared
 * by all item kinds.
 */
package com.jd.lib.shareorder.entity;

import com.weltetia.common.baseRecycleAdapter.MultiItemEntity;

/**
 * An item of the comment list. The item type is the list's view type and is set per item, since
 * one class can show as more than one type (a video card or a grid tile, an old or new Q&A card).
 */
public abstract class BaseComment implements MultiItemEntity {

    /**
     * Zero until setItemType is called. Items of one class can carry different values, so this
     * field, not the class, decides the view.
     */
    private int itemType;
    private boolean closeReply;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public boolean isCloseReply() {
        return closeReply;
    }

    public void setCloseReply(boolean closeReply) {
        this.closeReply = closeReply;
    }
}
