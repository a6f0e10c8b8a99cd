/*
 * Immutable entry holding a list position, a lid, an applicant uid and an action, which can be
 * sent through a Parcel. The Parcel constructor reads values in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package com.telmezo.android.renvolix.advancelounge.ui.notice

import android.os.Parcel
import android.os.Parcelable

/**
 * 申请 Item
 * position : 位置
 * uid ：申请人id
 */
data class LoungeManagerApplyCache(
    val position: Int = -1, 
    val lid: String? = null,
    val uid: String? = null, 
    val action: Int = -1
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // position and action go through writeValue so that the constructor's readValue can cast
        // them back to Int; their -1 defaults stand for unset values.
        parcel.writeValue(position)
        parcel.writeString(lid)
        parcel.writeString(uid)
        parcel.writeValue(action)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LoungeManagerApplyCache> {
        override fun createFromParcel(parcel: Parcel): LoungeManagerApplyCache {
            return LoungeManagerApplyCache(parcel)
        }

        override fun newArray(size: Int): Array<LoungeManagerApplyCache?> {
            return arrayOfNulls(size)
        }
    }
}
