/*
 * Holds the data for one J-show card: a title and its jump URL, button text, a banner picture and
 * its jump URL, a type string and a list of media items. Apart from plain accessors, hasVideo
 * scans the media list and getItemType reports a fixed type.
 */
package com.jd.lib.shareorder.entity;

import java.util.List;

/**
 * J晒信息
 * 包含标题、图片列表、按钮文字和横幅
 */
public class JShowInfo extends BaseComment {

    /**
     * Media items for the card; may be null, which hasVideo treats the same as an empty list.
     */
    private List<CooImages> jShowPicList;
    private String jShowButtonText;
    private String jShowTitleJumpUrl;
    private String jShowTitle;
    private String bannerPicUrl;
    private String bannerJumpUrl;
    private String jShowType;

    public String getjShowType() {
        return jShowType;
    }

    public void setjShowType(String jShowType) {
        this.jShowType = jShowType;
    }

    public String getBannerJumpUrl() {
        return bannerJumpUrl;
    }

    public void setBannerJumpUrl(String bannerJumpUrl) {
        this.bannerJumpUrl = bannerJumpUrl;
    }

    public String getBannerPicUrl() {
        return bannerPicUrl;
    }

    public void setBannerPicUrl(String bannerPicUrl) {
        this.bannerPicUrl = bannerPicUrl;
    }

    public String getjShowTitle() {
        return jShowTitle;
    }

    public void setjShowTitle(String jShowTitle) {
        this.jShowTitle = jShowTitle;
    }

    public String getjShowTitleJumpUrl() {
        return jShowTitleJumpUrl;
    }

    public void setjShowTitleJumpUrl(String jShowTitleJumpUrl) {
        this.jShowTitleJumpUrl = jShowTitleJumpUrl;
    }

    public String getjShowButtonText() {
        return jShowButtonText;
    }

    public void setjShowButtonText(String jShowButtonText) {
        this.jShowButtonText = jShowButtonText;
    }

    public List<CooImages> getjShowPicList() {
        return jShowPicList;
    }

    public void setjShowPicList(List<CooImages> jShowPicList) {
        this.jShowPicList = jShowPicList;
    }

    /**
     * judge if the comment has video
     *
     * @return true, if the comment has video
     */
    public boolean hasVideo() {
        // A null or empty list has no media, so there is nothing to scan.
        if(jShowPicList==null || jShowPicList.size()==0){
            return false;
        }

        for(CooImages image : jShowPicList){
            // Only mediaType "2" counts here; the constant sits on the left so a null mediaType
            // simply fails the match, and the loop returns on the first hit.
            if("2".equals(image.mediaType)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemType() {
        // Always 8, whatever the card's content.
        return 8;
    }
}
