/*
 * Holds a medal's title, middle image URL and content text, filled by Gson and passed between
 * Android components as a Parcelable. writeToParcel and the parcel constructor handle the three
 * strings in the same fixed order, so changing one side needs the same change on the other.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 勋章文案
 */
class MedalCopyWriter() : Parcelable {
    @SerializedName("title")
    var title: String? = null
    @SerializedName("middle_img_url")
    var middleImgUrl: String? = null
    @SerializedName("content")
    var content: String? = null

    /**
     * A null string read from the parcel comes back as an empty string, so nulls do not survive a
     * round trip.
     */
    constructor(parcel: Parcel) : this() {
        title = parcel.readString() ?: ""
        middleImgUrl = parcel.readString() ?: ""
        content = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(middleImgUrl)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedalCopyWriter> {
        override fun createFromParcel(parcel: Parcel): MedalCopyWriter {
            return MedalCopyWriter(parcel)
        }

        override fun newArray(size: Int): Array<MedalCopyWriter?> {
            return arrayOfNulls(size)
        }
    }
}
