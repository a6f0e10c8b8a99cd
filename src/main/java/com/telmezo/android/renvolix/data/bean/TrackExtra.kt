/*
 * Carries two integer track flags that Gson fills from JSON and that can travel through an Android
 * Parcel.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TrackExtra(
    @SerializedName("is_high_quality") var isHighQuality: Int = 0,
    @SerializedName("is_recommend") var isRecommend: Int = 0
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()) {
    }

    /**
     * Writes the flags in the same order the Parcel constructor reads them, so reordering either
     * side would swap the two flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(isHighQuality)
        parcel.writeInt(isRecommend)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable unmarshalling looks up the static CREATOR field, which the companion's
     * name supplies.
     */
    companion object CREATOR : Parcelable.Creator<TrackExtra> {
        override fun createFromParcel(parcel: Parcel): TrackExtra {
            return TrackExtra(parcel)
        }

        override fun newArray(size: Int): Array<TrackExtra?> {
            return arrayOfNulls(size)
        }
    }
}
