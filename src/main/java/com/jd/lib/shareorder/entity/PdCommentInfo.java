/*
 * Holds three settings and passes them through a Parcel; the read order in CREATOR mirrors
 * writeToParcel exactly.
 */
package com.jd.lib.shareorder.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings the product page hands to the list on refresh.
 */
public class PdCommentInfo implements Parcelable {

    public String youTuOrShaiTu;
    /**
     * Defaults to true, so a new instance shows the button unless told otherwise.
     */
    public boolean isShowYoutuShaituBtn = true;
    public String testId;

    public static final Creator<PdCommentInfo> CREATOR = new Creator<PdCommentInfo>() {
        @Override
        public PdCommentInfo createFromParcel(Parcel in) {
            PdCommentInfo info = new PdCommentInfo();
            info.youTuOrShaiTu = in.readString();
            // The flag is stored as 1 or 0, and any value other than 1 reads back as false.
            info.isShowYoutuShaituBtn = in.readInt() == 1;
            info.testId = in.readString();
            return info;
        }

        @Override
        public PdCommentInfo[] newArray(int size) {
            return new PdCommentInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(youTuOrShaiTu);
        dest.writeInt(isShowYoutuShaituBtn ? 1 : 0);
        dest.writeString(testId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
