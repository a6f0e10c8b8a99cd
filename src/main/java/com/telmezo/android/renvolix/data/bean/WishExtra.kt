/*
 * Holds a wish's extra counts, relation and status, and lets Android pass it between components as
 * a Parcel; the Parcel constructor must read the four fields in the same order that writeToParcel
 * writes them.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 描述: 心愿的附加数据：MV数量、关注者数量、关系和状态
 */
data class WishExtra(
        @SerializedName("mv_count")
        var mvCount: Int = 0,
        @SerializedName("follower_count")
        var followerCount: Int = 0,
        @SerializedName("relation")
        var relation: Int? = 0,
        @SerializedName("status")
        var targetStatus: Int = 0
) : Parcelable {
    /**
     * relation is nullable, so it is read back with readValue, and a null written by writeValue
     * returns as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mvCount)
        parcel.writeInt(followerCount)
        // writeValue keeps a null relation apart from zero, which writeInt could not do.
        parcel.writeValue(relation)
        parcel.writeInt(targetStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this companion by the name CREATOR to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<WishExtra> {
        override fun createFromParcel(parcel: Parcel): WishExtra {
            return WishExtra(parcel)
        }

        override fun newArray(size: Int): Array<WishExtra?> {
            return arrayOfNulls(size)
        }
    }
}
