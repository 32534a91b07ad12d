/*
 * Rebuilds CommentListContentState from a Parcel through its Parcel constructor and creates typed
 * arrays of it for the Android Parcelable mechanism.
 */
package com.jd.lib.shareorder.state;

import android.os.Parcel;
import android.os.Parcelable;

final class CommentListContentStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new CommentListContentState(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CommentListContentState[size];
    }
}
