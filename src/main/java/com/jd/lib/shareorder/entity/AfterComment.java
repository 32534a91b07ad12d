/*
 * Holds a follow-up review's text, time strings and media list, plus whether its text row is
 * folded. isEmpty and hasVideo are derived from the text and the images, and the video test is the
 * one CooComment uses.
 */
package com.jd.lib.shareorder.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * A follow-up review. One with neither text nor pictures is empty.
 */
public class AfterComment {

    private String content;
    private String createTime;
    private String timeText;
    private List<CooImages> images;
    /**
     * Starts true, so a new follow-up shows folded. The flag is stored here so a rebound row keeps
     * its state.
     */
    private boolean afterCommentTvIsCollapse = true;

    public boolean isEmpty() {
        // Empty only when the text is null or "" and the image list is null or has no entries. A
        // list holding only null entries still counts as not empty.
        return TextUtils.isEmpty(content) && (images == null || images.isEmpty());
    }

    public boolean hasVideo() {
        // True when any entry has mediaType "2". A null list and null entries both give false.
        return CooComment.hasVideo(images);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public List<CooImages> getImages() {
        return images;
    }

    public void setImages(List<CooImages> images) {
        this.images = images;
    }

    public boolean isAfterCommentTvIsCollapse() {
        return afterCommentTvIsCollapse;
    }

    public void setAfterCommentTvIsCollapse(boolean afterCommentTvIsCollapse) {
        this.afterCommentTvIsCollapse = afterCommentTvIsCollapse;
    }
}
