/*
 * Plain holder of a sku's category ids cid1, cid2 and catid as strings, with getters and setters
 * only.
 */
package com.jd.lib.shareorder.entity;

/**
 * The three category ids of a sku.
 */
public class CategroyInfo {

    private String cid1;
    private String cid2;
    private String catid;

    public String getCid1() {
        return cid1;
    }

    public void setCid1(String cid1) {
        this.cid1 = cid1;
    }

    public String getCid2() {
        return cid2;
    }

    public void setCid2(String cid2) {
        this.cid2 = cid2;
    }

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }
}
