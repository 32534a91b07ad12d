/*
 * Holds one picture or video entry of a review, all as strings: the two picture URLs sit behind
 * getters and setters, while type, id, length and media URL are open fields.
 */
package com.jd.lib.shareorder.entity;

/**
 * A picture or video of a review. mediaType "2" is a video.
 */
public class CooImages {

    public String mediaType;
    public String mediaId;
    public String mediaLength;
    public String mediaUrl;
    private String picURL;
    private String largePicURL;

    public String getPicURL() {
        return picURL;
    }

    public void setPicURL(String picURL) {
        this.picURL = picURL;
    }

    public String getLargePicURL() {
        return largePicURL;
    }

    public void setLargePicURL(String largePicURL) {
        this.largePicURL = largePicURL;
    }
}
