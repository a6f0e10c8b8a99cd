/*
 * Carries one reward entry read from JSON and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order.
 * The nullable count and expire are each preceded by a presence flag so that null survives the
 * round trip.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GuideMemberReward(
        @SerializedName("right_text")
        var rightText: String? = null,
        var type: String? = null,
        var id: String? = null,
        var image: ImageInfo? = null,
        var count: Int? = null,
        var expire: Long? = null,
        var name: String? = null) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. For count and expire, the
     * first readInt is the flag: a written 1 followed by 5 gives count 5, and a written 0 gives
     * null with no value read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(GuideMemberReward::class.java.classLoader),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rightText)
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeParcelable(image, flags)
        if (count != null) {
            parcel.writeInt(1)
            parcel.writeInt(count!!)
        } else {
            parcel.writeInt(0)
        }

        if (expire != null) {
            parcel.writeInt(1)
            parcel.writeLong(expire!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GuideMemberReward> {
        override fun createFromParcel(parcel: Parcel): GuideMemberReward {
            return GuideMemberReward(parcel)
        }

        override fun newArray(size: Int): Array<GuideMemberReward?> {
            return arrayOfNulls(size)
        }
    }


}
