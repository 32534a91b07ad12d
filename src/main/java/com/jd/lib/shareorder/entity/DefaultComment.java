/*
 * Holds the data of the default good-review card: a style number read by whoever lays the card
 * out, a count text and a logo URL.
 */
package com.jd.lib.shareorder.entity;

/**
 * The default good-review card (list item type 9). The style picks its height.
 */
public class DefaultComment extends BaseComment {

    private int style;
    private String defaultGoodCountText;
    private String defaultGoodLogo;

    /**
     * Type 9 is only the starting value: setItemType is callable from other packages, so a caller
     * can still change it.
     */
    public DefaultComment() {
        setItemType(9);
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getDefaultGoodCountText() {
        return defaultGoodCountText;
    }

    public void setDefaultGoodCountText(String defaultGoodCountText) {
        this.defaultGoodCountText = defaultGoodCountText;
    }

    public String getDefaultGoodLogo() {
        return defaultGoodLogo;
    }

    public void setDefaultGoodLogo(String defaultGoodLogo) {
        this.defaultGoodLogo = defaultGoodLogo;
    }
}
