/*
 * Holds one page of list items together with the settings that come with that page: the tag lists,
 * the items themselves, and counts and switches kept as strings or booleans. It only stores
 * values. Parsing the numeric strings and acting on the switches is left to the code that reads
 * this object.
 */
package com.jd.lib.shareorder.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One answer of a list request: the items of the page and the settings that come with it.
 */
public class CommentData {

    /**
     * Booleans here are false until set, so a setting that is never supplied counts as off.
     */
    private boolean videoAutoFlag;
    /**
     * Counts such as the page count and the row counts are kept as strings. A reader must parse
     * them and handle null or text that is not a number.
     */
    private String maxPage;
    private String tagRowNum;
    private String maxTagRowNum;
    private String pageNumShowBubble;
    /**
     * Whether the question entry shows is a plain boolean, false unless set.
     */
    private boolean showQuestion;
    private boolean showRectangleBubble;
    private String rectangleBubbleText;
    /**
     * Kept as a string like the other counts; this class gives it no unit or range.
     */
    private String timeoutNoClick;
    private String goodRate;
    private String isShowGoodRate;
    /**
     * Kept as a string apart from the boolean videoAutoFlag. This class does not link the two, so
     * each is read on its own.
     */
    private String videoAutoPlaySwitch;
    private String currentSkuStatus;
    private String defaultGoodCountText;
    private String defaultGoodLogo;
    private String contentFoldRowNum;
    private String verticalTagTitle;
    /**
     * The testId of the page, stored as given. It is separate from the testId each review and
     * picture carries.
     */
    private String testId;
    private String foldGuideText;
    /**
     * The accessors keep the m prefix after get and set, as getmTotalImgCount and
     * setmTotalImgCount.
     */
    private String mTotalImgCount;
    /**
     * Three tag lists, for the semantic, general and vertical tags. Each is null until set, so
     * readers check for null as well as for an empty list.
     */
    private List<CommentTagInfo> tagInfos;
    private List<GeneralTagInfo> generalTagInfo;
    private List<VerticalTagData> verticalTagList;
    /**
     * Declared with the base type, so reviews, article cards, Q&A cards and picture tiles share
     * one list. The getter returns the stored list itself, so changes made through it change this
     * object.
     */
    private ArrayList<BaseComment> mCommentsList;

    public boolean isVideoAutoFlag() {
        return videoAutoFlag;
    }

    public void setVideoAutoFlag(boolean videoAutoFlag) {
        this.videoAutoFlag = videoAutoFlag;
    }

    public String getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(String maxPage) {
        this.maxPage = maxPage;
    }

    public String getTagRowNum() {
        return tagRowNum;
    }

    public void setTagRowNum(String tagRowNum) {
        this.tagRowNum = tagRowNum;
    }

    public String getMaxTagRowNum() {
        return maxTagRowNum;
    }

    public void setMaxTagRowNum(String maxTagRowNum) {
        this.maxTagRowNum = maxTagRowNum;
    }

    public String getPageNumShowBubble() {
        return pageNumShowBubble;
    }

    public void setPageNumShowBubble(String pageNumShowBubble) {
        this.pageNumShowBubble = pageNumShowBubble;
    }

    public boolean isShowQuestion() {
        return showQuestion;
    }

    public void setShowQuestion(boolean showQuestion) {
        this.showQuestion = showQuestion;
    }

    public boolean isShowRectangleBubble() {
        return showRectangleBubble;
    }

    public void setShowRectangleBubble(boolean showRectangleBubble) {
        this.showRectangleBubble = showRectangleBubble;
    }

    public String getRectangleBubbleText() {
        return rectangleBubbleText;
    }

    public void setRectangleBubbleText(String rectangleBubbleText) {
        this.rectangleBubbleText = rectangleBubbleText;
    }

    public String getTimeoutNoClick() {
        return timeoutNoClick;
    }

    public void setTimeoutNoClick(String timeoutNoClick) {
        this.timeoutNoClick = timeoutNoClick;
    }

    public String getGoodRate() {
        return goodRate;
    }

    public void setGoodRate(String goodRate) {
        this.goodRate = goodRate;
    }

    public String getIsShowGoodRate() {
        return isShowGoodRate;
    }

    public void setIsShowGoodRate(String isShowGoodRate) {
        this.isShowGoodRate = isShowGoodRate;
    }

    public String getVideoAutoPlaySwitch() {
        return videoAutoPlaySwitch;
    }

    public void setVideoAutoPlaySwitch(String videoAutoPlaySwitch) {
        this.videoAutoPlaySwitch = videoAutoPlaySwitch;
    }

    public String getCurrentSkuStatus() {
        return currentSkuStatus;
    }

    public void setCurrentSkuStatus(String currentSkuStatus) {
        this.currentSkuStatus = currentSkuStatus;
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

    public String getContentFoldRowNum() {
        return contentFoldRowNum;
    }

    public void setContentFoldRowNum(String contentFoldRowNum) {
        this.contentFoldRowNum = contentFoldRowNum;
    }

    public void setVerticalTagTitle(String verticalTagTitle) {
        this.verticalTagTitle = verticalTagTitle;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getFoldGuideText() {
        return foldGuideText;
    }

    public void setFoldGuideText(String foldGuideText) {
        this.foldGuideText = foldGuideText;
    }

    public String getmTotalImgCount() {
        return mTotalImgCount;
    }

    public void setmTotalImgCount(String mTotalImgCount) {
        this.mTotalImgCount = mTotalImgCount;
    }

    public List<CommentTagInfo> getTagInfos() {
        return tagInfos;
    }

    public void setTagInfos(List<CommentTagInfo> tagInfos) {
        this.tagInfos = tagInfos;
    }

    public List<GeneralTagInfo> getGeneralTagInfo() {
        return generalTagInfo;
    }

    public void setGeneralTagInfo(List<GeneralTagInfo> generalTagInfo) {
        this.generalTagInfo = generalTagInfo;
    }

    public List<VerticalTagData> getVerticalTagList() {
        return verticalTagList;
    }

    public void setVerticalTagList(List<VerticalTagData> verticalTagList) {
        this.verticalTagList = verticalTagList;
    }

    public ArrayList<BaseComment> getmCommentsList() {
        return mCommentsList;
    }

    public void setmCommentsList(ArrayList<BaseComment> mCommentsList) {
        this.mCommentsList = mCommentsList;
    }
}
