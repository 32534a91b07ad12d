package com.jd.lib.shareorder.entity;

/**
 * A semantic (keyword) tag. stand "1" is a warm tag, "2" a cold one; only tags that canBeFiltered
 * filter the list.
 */
public class CommentTagInfo {
    public String id;
    public String tagId;
    public String name;
    public String count;
    public String type;
    public String stand;
    public String ckeKeyWordBury;
    public boolean canBeFiltered;
}
