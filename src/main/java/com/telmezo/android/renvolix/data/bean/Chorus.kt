/*
 * A Parcelable page of duet songs, made of an MV list and its pagination, which is built from JSON
 * or rebuilt from a Parcel.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

/**
 * 可以演唱的对唱歌曲
 */
data class Chorus(@SerializedName("list") val mvs: List<MV>?,
                  @SerializedName("pagination") val pagination: Pagination?): Parcelable {
    /**
     * Reads the list and then the pagination, in the same order that writeToParcel writes them
     * first.
     */
    constructor(parcel: Parcel) : this(
            parcel.createTypedArrayList(MV.CREATOR),
            parcel.readParcelable(Pagination::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(mvs)
        parcel.writeParcelable(pagination, flags)
        ActivityUtils.writeExtras(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that Android can find the Parcelable factory on the class.
     */
    companion object CREATOR : Parcelable.Creator<Chorus> {
        override fun createFromParcel(parcel: Parcel): Chorus {
            return Chorus(parcel)
        }

        override fun newArray(size: Int): Array<Chorus?> {
            return arrayOfNulls(size)
        }
    }
}
