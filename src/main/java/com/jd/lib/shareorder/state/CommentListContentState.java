/*
 * Holds the query state of a comment list: source id, sort type, page size and index, keyword, two
 * labels, two tags and the loaded CommentData. It is Parcelable, but only the keyword, source id,
 * sort type, tags and labels travel through a Parcel. After restoring, commentData is null,
 * pageSize is back to 10 and pageIndex is 0. clearState drops the loaded data and the keyword
 * while keeping the other filters.
 */
package com.jd.lib.shareorder.state;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.lib.shareorder.entity.CommentData;
import com.weltetia.cleanmvp.engine.BaseState;

public class CommentListContentState extends BaseState implements Parcelable {

    /**
     * Android looks up this public static field to rebuild the state from a Parcel; the work is
     * done by CommentListContentStateCreator.
     */
    public static final Creator<CommentListContentState> CREATOR = new CommentListContentStateCreator();
    private String sourceId;
    //评价信息
    private CommentData commentData;
    private int sortType;
    //一页多少个
    private int pageSize = 10;
    //页码参数
    private int pageIndex;
    //关键词
    private String keyword;
    private String firstLabel;
    private String secondLabel;
    private String firstTag;
    private String secondTag;

    public CommentListContentState() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: keyword, sourceId, sortType,
     * firstTag, secondTag, firstLabel, secondLabel. Changing one order without the other shifts
     * every value.
     */
    public CommentListContentState(Parcel in) {
        keyword = in.readString();
        sourceId = in.readString();
        sortType = in.readInt();
        firstTag = in.readString();
        secondTag = in.readString();
        firstLabel = in.readString();
        secondLabel = in.readString();
    }

    /**
     * The category argument is ignored; sort type, tags, labels and paging are left as they are.
     */
    public void clearState(int category) {
        if (commentData != null) {
            commentData = null;
        }
        keyword = null;
    }

    public final String getSourceId() {
        return sourceId;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final CommentData getCommentData() {
        return commentData;
    }

    public final void setCommentData(CommentData commentData) {
        this.commentData = commentData;
    }

    public final int getSortType() {
        return sortType;
    }

    public final void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public final int getPageSize() {
        return pageSize;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final void setPageIndex(int pageIndex){
        this.pageIndex = pageIndex;
    }

    public final String getKeyword() {
        return keyword;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getFirstLabel() {
        return firstLabel;
    }

    public final void setFirstLabel(String firstLabel) {
        this.firstLabel = firstLabel;
    }

    public final String getSecondLabel() {
        return secondLabel;
    }

    public final void setSecondLabel(String secondLabel) {
        this.secondLabel = secondLabel;
    }

    public final String getFirstTag() {
        return firstTag;
    }

    public final void setFirstTag(String firstTag) {
        this.firstTag = firstTag;
    }

    public final String getSecondTag() {
        return secondTag;
    }

    public final void setSecondTag(String secondTag){
        this.secondTag = secondTag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(keyword);
        dest.writeString(sourceId);
        dest.writeInt(sortType);
        dest.writeString(firstTag);
        dest.writeString(secondTag);
        dest.writeString(firstLabel);
        dest.writeString(secondLabel);
    }
}
