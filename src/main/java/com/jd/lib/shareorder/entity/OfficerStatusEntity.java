/*
 * Models the officer-status response: a code, plus a Result whose texts fill the explaining dialog
 * and whose status decides the officer check. Only Result is Parcelable, so it is the part that
 * can be put into a Bundle or Intent on its own.
 */
package com.jd.lib.shareorder.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The current user's review-officer status and the dialog that explains it. status "1" means the
 * user is an officer.
 */
public class OfficerStatusEntity {

    public String code;
    public Result result;

    public static class Result implements Parcelable {
        public String title;
        public String content;
        public String buttonText;
        public String buttonUrl;
        public String status;

        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                Result result = new Result();
                // Fields are read in the order writeToParcel writes them, so the two must change
                // together.
                result.title = in.readString();
                result.content = in.readString();
                result.buttonText = in.readString();
                result.buttonUrl = in.readString();
                result.status = in.readString();
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public boolean isOfficer() {
            // Comparing from the literal makes a null status give false instead of throwing.
            return "1".equals(status);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(buttonText);
            dest.writeString(buttonUrl);
            dest.writeString(status);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
