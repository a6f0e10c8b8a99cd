/*
 * Bundles a recommended User, an MV and a reason string, filled by Gson from the user, mv and
 * reason keys and carried through a Parcel. The nested objects are written and read by their own
 * Parcelable code.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

/**
 * 沉浸式界面 用户推荐
 */

data class ImmersiveUserRec(
        @SerializedName("user") val user: User? = null,
        @SerializedName("mv") val mv: MV? = null,
        @SerializedName("reason") val reason: String? = null
) : Parcelable {
    /**
     * Reads user, mv and reason in the order writeToParcel writes them; each nested object is
     * restored with its own class loader.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(User::class.java.classLoader),
            parcel.readParcelable(MV::class.java.classLoader),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(mv, flags)
        parcel.writeString(reason)
        // ActivityUtils.appendToParcel runs after the three fields are written.
        ActivityUtils.appendToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImmersiveUserRec> {
        override fun createFromParcel(parcel: Parcel): ImmersiveUserRec {
            return ImmersiveUserRec(parcel)
        }

        override fun newArray(size: Int): Array<ImmersiveUserRec?> {
            return arrayOfNulls(size)
        }
    }

}
