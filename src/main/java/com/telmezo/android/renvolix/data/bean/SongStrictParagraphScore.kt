/*
 * Holds verse and refrain scores as strings that Gson can read, and can be passed between Android
 * components as a Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SongStrictParagraphScore constructor(
    @SerializedName("verse")
    var verse: String? = "",
    @SerializedName("refrain")
    var refrain: String? = ""
) : Parcelable {
    /**
     * Reads verse, then refrain, in the same order writeToParcel writes them; if the two orders
     * differ, the values come back swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(verse)
        parcel.writeString(refrain)
    }

    companion object CREATOR : Parcelable.Creator<SongStrictParagraphScore> {
        override fun createFromParcel(parcel: Parcel): SongStrictParagraphScore = SongStrictParagraphScore(parcel)
        override fun newArray(size: Int): Array<SongStrictParagraphScore?> = arrayOfNulls(size)
    }

}
