/*
 * Plain fields filled from a tag-list response: counts arrive as strings, both raw and as display
 * text, and three flags say how the tab is shown.
 */
package com.jd.lib.shareorder.entity;

/**
 * A general tag tab (all, good, medium, bad, with pictures ...). type is the score type it lists.
 */
public class GeneralTagInfo {
    public String identification;
    public String name;
    public String count;
    public String countStr;
    public String type;
    public boolean isDefaultTag;
    public boolean isShowZeroTag;
    public boolean isFirstRowTag;
}
