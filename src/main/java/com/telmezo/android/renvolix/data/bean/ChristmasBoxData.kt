/*
 * Christmas box state from JSON, with a remaining count, a gift list and open and last-day flags,
 * passed between Android components as a Parcelable. writeToParcel and CREATOR must write and read
 * the fields in the same order, because a Parcel holds no field names.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class ChristmasBoxData(
        @SerializedName("remain_count") var remain_count: Int = 0,
        @SerializedName("gift_list") var gift_list: ArrayList<BoxGiftData>? = null,
        @SerializedName("is_open_box") var isOpenBox: Boolean = false,
        @SerializedName("is_last_day") val isLastDay: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(remain_count)
        // A 0/1 flag comes before the list so that null survives the round trip; a null list
        // writes only the 0 and no size.
        if (gift_list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val size = gift_list!!.size
            parcel.writeInt(size)
            // BoxGiftData writes each gift inline itself, so BoxGiftData.CREATOR must read back
            // exactly what it writes.
            for (data in gift_list!!) {
                data.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(if (isOpenBox) 1 else 0)
        parcel.writeInt(if (isLastDay) 1 else 0)
    }


    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChristmasBoxData> = object : Parcelable.Creator<ChristmasBoxData> {
            // Mirrors writeToParcel: with two gifts the stream is count, 1, 2, gift, gift, open
            // flag, last-day flag.
            override fun createFromParcel(parcel: Parcel): ChristmasBoxData {
                val remainCount = parcel.readInt()
                val gift_list_flag = parcel.readInt() != 0
                val gift_list: ArrayList<BoxGiftData>? = if (gift_list_flag) {
                    val size = parcel.readInt()
                    ArrayList<BoxGiftData>(size).apply {
                        for (index in 0 until size) {
                            val data = BoxGiftData.CREATOR.createFromParcel(parcel)
                            add(data)
                        }
                    }
                } else null
                // The booleans were stored as ints, so any non-zero value reads as true.
                val isOpenBox = parcel.readInt() != 0
                val isLastDay = parcel.readInt() != 0
                return ChristmasBoxData(remainCount, gift_list, isOpenBox, isLastDay)
            }

            override fun newArray(size: Int): Array<ChristmasBoxData?> {
                return kotlin.arrayOfNulls(size)
            }

        }
    }
}
