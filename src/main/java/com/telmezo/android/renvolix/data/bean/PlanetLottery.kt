/*
 * Gift type and count, mapped by Gson and Parcelable by hand.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PlanetLottery(
        @SerializedName("gift_type") var giftType: String? = null,
        @SerializedName("gift_count") var giftCount: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes giftType then giftCount; createFromParcel must read them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(giftType)
        parcel.writeInt(giftCount)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, as Parcelable requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlanetLottery> {
            override fun createFromParcel(parcel: Parcel): PlanetLottery {
                // Reads in the order writeToParcel writes; a null giftType comes back null.
                return PlanetLottery(parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<PlanetLottery?> = arrayOfNulls(size)
        }
    }
}
