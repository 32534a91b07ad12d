/*
 * Holds one review as parsed from JSON, and builds the mixed card list of a page. toCardList reads
 * each JSON entry's cardType and parses it into an ArticleInfo, a QuestionInfo carrying that type,
 * or a CooComment stamped with its page number. A review keeps its media list, merchant replies,
 * follow-up and counts. hasVideo and getAfterComment are derived from these; getAfterComment
 * creates an empty follow-up on first use, so rows can call it without a null check.
 */
package com.jd.lib.shareorder.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One review (list item type 1). The *Collapsed, *HasExpandBtn and animationType members are the
 * row's display state, kept with the review so that a rebound row shows it again.
 */
public class CooComment extends BaseComment {

    public String commentId;
    public String ugcUserId;
    public ArrayList<CommentMark> markingList;
    public String imageStatus;
    public String imageStatusText;
    public String commentOfficerImg;
    public SkinInfo skinInfoMap;
    public String carTagInfo;
    public boolean isOpen;
    /**
     * Set by toCardList to the page the review was loaded on, not to the review's place in the
     * list. A review built any other way keeps 0.
     */
    public int index;
    public String maidianInfo;

    private String guid;
    private String testId;
    private List<CooImages> pictureInfoList;
    private String commentDate;
    private String orderDate;
    private String userNickName;
    private String userImgURL;
    private int userLevel;
    private String isShowUserLevel;
    private int commentScore;
    private String commentData;
    private String noCommentMessage;
    private boolean commentOfficer;
    private boolean commentOfficerImgShow;
    private String plusAvailable;
    private String plusAddress;
    private String plusLogoId;
    private AfterComment afterComment;
    private String wareAttribute;
    private String wareAttributeStr;
    private int praiseCnt;
    /**
     * Starts true and stays true unless canPraise is set to false.
     */
    private boolean canPraise = true;
    private int replyCnt;
    private List<MerchantReply> replyList;
    private String viewCount;
    /**
     * Zero until setAnimationType is called; this class gives no meaning to the values.
     */
    private int animationType;
    /**
     * Both texts start folded, and the setters record the row's later state.
     */
    private boolean commentTvIsCollapsed = true;
    private boolean merchantsTvIsCollapsed = true;
    /**
     * Both flags start false until the row sets them, so a fresh review has no expand buttons
     * recorded.
     */
    private boolean mainCommentHasExpandBtn;
    private boolean addCommentHasExpandBtn;

    /**
     * The skin ("换肤") entry of a review.
     */
    public static class SkinInfo {
        public String skinFlag;
        public String skinIconId;
        public String skinOpenApp;
    }

    public CooComment() {
        // Every review starts as item type 1. toCardList keeps that, because only Q&A cards have
        // their type overwritten there.
        setItemType(1);
    }

    /**
     * Builds the items of one list page. A cardType of 3 is an article card, 4 and 41 are the old
     * and the new Q&A card; anything else is a review, which keeps the page it was loaded on.
     */
    public static ArrayList<BaseComment> toCardList(JDJSONArray array, int pageIndex) {
        // Returns a new list each time. The array must not be null, because its size is read at
        // once.
        ArrayList<BaseComment> list = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // optJSONObject gives null for an entry that is not an object, and such entries are
            // skipped. The result can therefore be shorter than the array.
            JDJSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            int cardType = item.getIntValue("cardType");
            if (cardType == 3) {
                // Each entry is turned back into JSON text and parsed again into its target class.
                // The article card's type 3 comes from its constructor.
                list.add(JDJSON.parseObject(item.toJSONString(), ArticleInfo.class));
            } else if (cardType == 4 || cardType == 41) {
                QuestionInfo question = JDJSON.parseObject(item.toJSONString(), QuestionInfo.class);
                // The Q&A card's item type is set from cardType, so 4 and 41 stay separate view
                // types. For example, cardType 41 gives a QuestionInfo of type 41.
                question.setItemType(cardType);
                list.add(question);
            } else {
                CooComment comment = JDJSON.parseObject(item.toJSONString(), CooComment.class);
                // With pageIndex 2, every review in this array gets index 2, while the article and
                // Q&A cards get no page number.
                comment.index = pageIndex;
                list.add(comment);
            }
        }
        return list;
    }

    /**
     * Package-private so AfterComment can reuse the same test for its images. It scans in order
     * and stops at the first video. A null list, or a list of null entries, gives false.
     */
    static boolean hasVideo(List<CooImages> images) {
        if (images != null) {
            for (CooImages image : images) {
                // The constant comes first in equals, so a null mediaType is simply not a video.
                if (image != null && "2".equals(image.mediaType)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasVideo() {
        return hasVideo(pictureInfoList);
    }

    public boolean isShowCarTagInfo() {
        // True when carTagInfo is neither null nor empty.
        return !TextUtils.isEmpty(carTagInfo);
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public List<CooImages> getPictureInfoList() {
        return pictureInfoList;
    }

    public void setPictureInfoList(List<CooImages> pictureInfoList) {
        this.pictureInfoList = pictureInfoList;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getUserImgURL() {
        return userImgURL;
    }

    public void setUserImgURL(String userImgURL) {
        this.userImgURL = userImgURL;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getIsShowUserLevel() {
        return isShowUserLevel;
    }

    public void setIsShowUserLevel(String isShowUserLevel) {
        this.isShowUserLevel = isShowUserLevel;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public String getCommentData() {
        return commentData;
    }

    public void setCommentData(String commentData) {
        this.commentData = commentData;
    }

    public String getNoCommentMessage() {
        return noCommentMessage;
    }

    public void setNoCommentMessage(String noCommentMessage) {
        this.noCommentMessage = noCommentMessage;
    }

    public boolean isCommentOfficer() {
        return commentOfficer;
    }

    public void setCommentOfficer(boolean commentOfficer) {
        this.commentOfficer = commentOfficer;
    }

    public boolean isCommentOfficerImgShow() {
        return commentOfficerImgShow;
    }

    public void setCommentOfficerImgShow(boolean commentOfficerImgShow) {
        this.commentOfficerImgShow = commentOfficerImgShow;
    }

    public String getPlusAvailable() {
        return plusAvailable;
    }

    public void setPlusAvailable(String plusAvailable) {
        this.plusAvailable = plusAvailable;
    }

    public String getPlusAddress() {
        return plusAddress;
    }

    public void setPlusAddress(String plusAddress) {
        this.plusAddress = plusAddress;
    }

    public String getPlusLogoId() {
        return plusLogoId;
    }

    public void setPlusLogoId(String plusLogoId) {
        this.plusLogoId = plusLogoId;
    }

    /**
     * Never null: a review without a follow-up has an empty one.
     */
    public AfterComment getAfterComment() {
        // Fills the field lazily, so the first call on a review without a follow-up stores a new
        // empty one. After setAfterComment(null), the next call creates another empty one.
        if (afterComment == null) {
            afterComment = new AfterComment();
        }
        return afterComment;
    }

    public void setAfterComment(AfterComment afterComment) {
        this.afterComment = afterComment;
    }

    public String getWareAttribute() {
        return wareAttribute;
    }

    public void setWareAttribute(String wareAttribute) {
        this.wareAttribute = wareAttribute;
    }

    public String getWareAttributeStr() {
        return wareAttributeStr;
    }

    public void setWareAttributeStr(String wareAttributeStr) {
        this.wareAttributeStr = wareAttributeStr;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public boolean isCanPraise() {
        return canPraise;
    }

    public void setCanPraise(boolean canPraise) {
        this.canPraise = canPraise;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public List<MerchantReply> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<MerchantReply> replyList) {
        this.replyList = replyList;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getAnimationType() {
        return animationType;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public boolean isCommentTvIsCollapsed() {
        return commentTvIsCollapsed;
    }

    public void setCommentTvIsCollapsed(boolean commentTvIsCollapsed) {
        this.commentTvIsCollapsed = commentTvIsCollapsed;
    }

    public boolean isMerchantsTvIsCollapsed() {
        return merchantsTvIsCollapsed;
    }

    public void setMerchantsTvIsCollapsed(boolean merchantsTvIsCollapsed) {
        this.merchantsTvIsCollapsed = merchantsTvIsCollapsed;
    }

    public boolean isMainCommentHasExpandBtn() {
        return mainCommentHasExpandBtn;
    }

    public void setMainCommentHasExpandBtn(boolean mainCommentHasExpandBtn) {
        this.mainCommentHasExpandBtn = mainCommentHasExpandBtn;
    }

    public boolean isAddCommentHasExpandBtn() {
        return addCommentHasExpandBtn;
    }

    public void setAddCommentHasExpandBtn(boolean addCommentHasExpandBtn) {
        this.addCommentHasExpandBtn = addCommentHasExpandBtn;
    }
}
