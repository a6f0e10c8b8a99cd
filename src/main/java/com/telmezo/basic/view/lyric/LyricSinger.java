/*
 * Parcelable value with no fields: writeToParcel writes nothing, and the Parcel constructor reads
 * nothing, so a parcel round trip just builds an empty instance.
 */
package com.telmezo.basic.view.lyric;

import android.os.Parcel;
import android.os.Parcelable;

public class LyricSinger implements Parcelable {
    public LyricSinger() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected LyricSinger(Parcel in) {
    }

    public static final Creator<LyricSinger> CREATOR = new Creator<LyricSinger>() {
        @Override
        public LyricSinger createFromParcel(Parcel parcel) {
            // Hands the parcel to the protected constructor, which ignores it.
            return new LyricSinger(parcel);
        }

        @Override
        public LyricSinger[] newArray(int i) {
            return new LyricSinger[i];
        }
    };
}
