/*
 * Holds one reward entry (a gift id, a count and an optional tag) that is read from JSON and
 * written to a Parcel field by field.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class SilverCoinRewardItemData(
    @SerializedName("gift_id")
    val giftId: Long,
    @SerializedName("count")
    val count: Int,
    @SerializedName("tag")
    val tag: String? = null
) : Parcelable {
    /**
     * Reads a long, an int and a string in the order writeToParcel writes them.
     * SilverCoinRewardData relies on this order when it stores items inline without a class name.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(giftId)
        parcel.writeInt(count)
        // A null tag is written as a null string and reads back as null.
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SilverCoinRewardItemData> {
        override fun createFromParcel(parcel: Parcel): SilverCoinRewardItemData {
            return SilverCoinRewardItemData(parcel)
        }

        override fun newArray(size: Int): Array<SilverCoinRewardItemData?> {
            return arrayOfNulls(size)
        }
    }
}
