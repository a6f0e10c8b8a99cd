/*
 * Gift type and count that Gson fills from JSON and that can be passed between Android components
 * as a Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BoxGiftData(
        @SerializedName("gift_type")
        var gift_type: Long = 0,

        @SerializedName("gift_count")
        var gift_count: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the long first and the int second; createFromParcel must read them back in this same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(gift_type)
        parcel.writeInt(gift_count)
    }

    class Creator : Parcelable.Creator<BoxGiftData> {
        override fun createFromParcel(parcel: Parcel): BoxGiftData {
            return BoxGiftData(
                    parcel.readLong(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<BoxGiftData?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoxGiftData> = Creator()
    }
}
