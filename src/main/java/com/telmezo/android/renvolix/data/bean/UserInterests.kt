/*
 * Holds one interest tag that Gson fills from JSON, reading ctime into currentTime. It passes
 * between Android components through Parcel, writing and reading its fields in one fixed order.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * user interest tag item
 */
data class UserInterests(
    var uid: String? = null,
    var tid: Long = 0,
    var tag: String? = null,
    var type: Int = 0,
    @SerializedName("ctime") var currentTime: String? = null,
    var isClick: Boolean = false
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeLong(tid)
        parcel.writeString(tag)
        parcel.writeInt(type)
        parcel.writeString(currentTime)
        // isClick is written as a byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isClick) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserInterests> {
        override fun createFromParcel(parcel: Parcel): UserInterests {
            return UserInterests(parcel)
        }

        override fun newArray(size: Int): Array<UserInterests?> {
            return arrayOfNulls(size)
        }
    }
}
