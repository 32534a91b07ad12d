package com.jd.lib.shareorder.entity;

/**
 * A mark shown beside a review's name.
 */
public class CommentMark {
    public String iconUrl;
    public String type;
}
