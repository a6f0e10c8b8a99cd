/*
 * Gson model of a new flag and a gift coin count that also travels through Android Parcels; the
 * Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Extra(
    @SerializedName("is_new") var isNew: Boolean? = false,
    @SerializedName("gift_coin") var giftCoins: Int? = 0,
) : Parcelable {
    /**
     * A null isNew was written as 0, so it comes back as false rather than null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isNew == true) 1 else 0)
        // Written with writeValue so that the constructor's readValue reads it back
        parcel.writeValue(giftCoins)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds the static CREATOR field it needs to rebuild Extra.
     */
    companion object CREATOR : Parcelable.Creator<Extra> {
        override fun createFromParcel(parcel: Parcel): Extra {
            return Extra(parcel)
        }

        override fun newArray(size: Int): Array<Extra?> {
            return arrayOfNulls(size)
        }
    }
}
