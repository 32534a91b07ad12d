/*
 * Carries one product video as a list item and flattens it into a Parcel. The no-argument
 * constructor starts every instance as type 2. CREATOR builds an instance the same way and then
 * restores the saved type, so a grid tile of type 6 comes back as type 6. writeToParcel and
 * createFromParcel must keep the same field order, because a Parcel is read back strictly in
 * sequence.
 */
package com.jd.lib.shareorder.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product video: the video card at the top of the list (item type 2), or the leading tile of the
 * picture grid (item type 6). videoRealPath is what the inline player plays, videoUrl what the
 * viewer plays.
 */
public class CooCommentVideo extends BaseComment implements Parcelable {

    public String userImgURLVideo;
    public String userNameVideo;
    public String commentContentVideo;
    public String videoId;
    public String videoRealPath;
    public String definition;
    public String videoTime;
    public String videoImgUrl;
    public String largeVideoImgUrl;
    public String videoUrl;
    public String sku;
    public String testId;
    /**
     * Starts true, so a new video shows its text collapsed until setCommentTvIsCollapse changes
     * it; it survives parcelling as an int.
     */
    private boolean commentTvIsCollapse = true;
    private boolean first;

    public static final Creator<CooCommentVideo> CREATOR = new Creator<CooCommentVideo>() {
        @Override
        public CooCommentVideo createFromParcel(Parcel in) {
            CooCommentVideo video = new CooCommentVideo();
            // The type is read first because writeToParcel writes it first, and it overwrites the
            // 2 the constructor has just set.
            video.setItemType(in.readInt());
            video.userImgURLVideo = in.readString();
            video.userNameVideo = in.readString();
            video.commentContentVideo = in.readString();
            video.videoId = in.readString();
            video.videoRealPath = in.readString();
            video.definition = in.readString();
            video.videoTime = in.readString();
            video.videoImgUrl = in.readString();
            video.largeVideoImgUrl = in.readString();
            video.videoUrl = in.readString();
            video.sku = in.readString();
            video.testId = in.readString();
            // Booleans travel as ints: 1 reads back as true and any other value as false.
            video.commentTvIsCollapse = in.readInt() == 1;
            video.first = in.readInt() == 1;
            return video;
        }

        @Override
        public CooCommentVideo[] newArray(int size) {
            return new CooCommentVideo[size];
        }
    };

    public CooCommentVideo() {
        setItemType(2);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in createFromParcel at the same position, or
        // every later field shifts.
        dest.writeInt(getItemType());
        dest.writeString(userImgURLVideo);
        dest.writeString(userNameVideo);
        dest.writeString(commentContentVideo);
        dest.writeString(videoId);
        dest.writeString(videoRealPath);
        dest.writeString(definition);
        dest.writeString(videoTime);
        dest.writeString(videoImgUrl);
        dest.writeString(largeVideoImgUrl);
        dest.writeString(videoUrl);
        dest.writeString(sku);
        dest.writeString(testId);
        dest.writeInt(commentTvIsCollapse ? 1 : 0);
        dest.writeInt(first ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCommentTvIsCollapse() {
        return commentTvIsCollapse;
    }

    public void setCommentTvIsCollapse(boolean commentTvIsCollapse) {
        this.commentTvIsCollapse = commentTvIsCollapse;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
