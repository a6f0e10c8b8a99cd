/*
 * Carries a description, a relation code and a user, mapped from JSON by Gson and passed between
 * Android components as a Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

class ShareForward(
    @SerializedName("fwd_desc") val fwdDesc: String? = null,
    @SerializedName("relation") val relation: Int? = null,
    @SerializedName("user") val user: User? = null) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them; changing one order
     * without the other misreads the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readParcelable<User>(User::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fwdDesc)
        // A null relation is written as -1, so after a round trip it comes back as -1, not null.
        parcel.writeValue(relation ?: -1)
        parcel.writeParcelable(user, flags)
        ActivityUtils.onWriteToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareForward> {
        override fun createFromParcel(parcel: Parcel): ShareForward {
            return ShareForward(parcel)
        }

        override fun newArray(size: Int): Array<ShareForward?> {
            return arrayOfNulls(size)
        }
    }
}
