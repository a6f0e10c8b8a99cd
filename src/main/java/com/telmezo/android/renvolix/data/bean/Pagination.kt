/*
 * Carries cursor-based paging data decoded from JSON and makes it Parcelable; the Parcel
 * constructor must read the five fields in the same order writeToParcel writes them.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Pagination(@SerializedName("next_cursor") val nextCursor: Long? = null,
                      @SerializedName("previous_cursor") val preCursor: Long? = null,
                      @SerializedName("page_size") val capacity: Long = 0L,
                      @SerializedName("current_page_size") val size: Long = 0L,
                      @SerializedName("next_cursor_str") val nextCursorStr: String? = null) : Parcelable {
    /**
     * readValue restores a null cursor as null, and the safe cast yields null for anything not a
     * Long.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString()) {
    }

    /**
     * Nullable cursors go through writeValue; non-null capacity and size use writeLong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(nextCursor)
        parcel.writeValue(preCursor)
        parcel.writeLong(capacity)
        parcel.writeLong(size)
        parcel.writeString(nextCursorStr)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR for Android to unparcel Pagination.
     */
    companion object CREATOR : Parcelable.Creator<Pagination> {
        override fun createFromParcel(parcel: Parcel): Pagination {
            return Pagination(parcel)
        }

        override fun newArray(size: Int): Array<Pagination?> {
            return arrayOfNulls(size)
        }
    }
}
