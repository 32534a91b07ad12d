/*
 * Holds one picture or video of a review together with that review's text, author, dates and
 * counts, so a grid tile or a viewer page needs nothing else. It is Parcelable. writeToParcel
 * writes the item type and every field in a fixed order, and CREATOR reads them back in that same
 * order into a new object. Only the fields handled there survive the trip. The closeReply flag
 * from BaseComment is not written, so it comes back false.
 */
package com.jd.lib.shareorder.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture or video of a review with the review's text and counts: a tile of the picture grid
 * (item type 5) and a page of the photo viewer. mediaType "2" is a video.
 */
public class CooCommentPic extends BaseComment implements Parcelable {

    /**
     * Public fields travel through the parcel just like the private ones.
     */
    public String commentId;
    public String commentData;
    public String testId;
    public int index;
    private String guid;
    private String picUrl;
    private String largePicUrl;
    private String mediaType;
    private String mediaUrl;
    private String mediaId;
    private String commentDate;
    private int commentScore;
    private String commentShareurl;
    private String orderDate;
    private String userImgURL;
    private int userLevel;
    private String userNickName;
    private String wareAttribute;
    private String viewCount;
    private int praiseCnt;
    private int replyCnt;
    private boolean canPraise = true;
    /**
     * Carried through the parcel; false by default.
     */
    private boolean first;

    /**
     * Reads must match writeToParcel one for one, in both order and type. A new field has to be
     * added at the same place in both, or every later value shifts.
     */
    public static final Creator<CooCommentPic> CREATOR = new Creator<CooCommentPic>() {
        @Override
        public CooCommentPic createFromParcel(Parcel in) {
            CooCommentPic pic = new CooCommentPic();
            // The item type is read first and replaces the 5 set by the constructor, so a picture
            // written with another type keeps it.
            pic.setItemType(in.readInt());
            pic.commentId = in.readString();
            pic.commentData = in.readString();
            pic.testId = in.readString();
            pic.index = in.readInt();
            pic.guid = in.readString();
            pic.picUrl = in.readString();
            pic.largePicUrl = in.readString();
            pic.mediaType = in.readString();
            pic.mediaUrl = in.readString();
            pic.mediaId = in.readString();
            pic.commentDate = in.readString();
            pic.commentScore = in.readInt();
            pic.commentShareurl = in.readString();
            pic.orderDate = in.readString();
            pic.userImgURL = in.readString();
            pic.userLevel = in.readInt();
            pic.userNickName = in.readString();
            pic.wareAttribute = in.readString();
            pic.viewCount = in.readString();
            pic.praiseCnt = in.readInt();
            pic.replyCnt = in.readInt();
            // Booleans travel as ints: 1 reads as true, and any other value reads as false.
            pic.canPraise = in.readInt() == 1;
            pic.first = in.readInt() == 1;
            return pic;
        }

        @Override
        public CooCommentPic[] newArray(int size) {
            return new CooCommentPic[size];
        }
    };

    public CooCommentPic() {
        // New pictures start as grid tiles, item type 5.
        setItemType(5);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The current item type goes first, matching the first read in CREATOR.
        dest.writeInt(getItemType());
        dest.writeString(commentId);
        dest.writeString(commentData);
        dest.writeString(testId);
        dest.writeInt(index);
        dest.writeString(guid);
        dest.writeString(picUrl);
        dest.writeString(largePicUrl);
        dest.writeString(mediaType);
        dest.writeString(mediaUrl);
        dest.writeString(mediaId);
        dest.writeString(commentDate);
        dest.writeInt(commentScore);
        dest.writeString(commentShareurl);
        dest.writeString(orderDate);
        dest.writeString(userImgURL);
        dest.writeInt(userLevel);
        dest.writeString(userNickName);
        dest.writeString(wareAttribute);
        dest.writeString(viewCount);
        dest.writeInt(praiseCnt);
        dest.writeInt(replyCnt);
        // true is written as 1 and false as 0, and createFromParcel turns them back by comparing
        // with 1.
        dest.writeInt(canPraise ? 1 : 0);
        dest.writeInt(first ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and ints, so no special contents are reported.
        return 0;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentData() {
        return commentData;
    }

    public void setCommentData(String commentData) {
        this.commentData = commentData;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLargePicUrl() {
        return largePicUrl;
    }

    public void setLargePicUrl(String largePicUrl) {
        this.largePicUrl = largePicUrl;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public void setCommentShareurl(String commentShareurl) {
        this.commentShareurl = commentShareurl;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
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

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getWareAttribute() {
        return wareAttribute;
    }

    public void setWareAttribute(String wareAttribute) {
        this.wareAttribute = wareAttribute;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public int getReplyCnt() {
        return replyCnt;
    }

    public void setReplyCnt(int replyCnt) {
        this.replyCnt = replyCnt;
    }

    public boolean isCanPraise() {
        return canPraise;
    }

    public void setCanPraise(boolean canPraise) {
        this.canPraise = canPraise;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
