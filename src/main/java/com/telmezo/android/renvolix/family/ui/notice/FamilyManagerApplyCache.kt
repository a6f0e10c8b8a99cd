/*
 * Carries a list position, a family id, a uid and an isAgree flag as a Parcelable, so the record
 * can pass through a Parcel. The defaults are position -1 and isAgree 0. writeToParcel and the
 * Parcel constructor must handle the four fields in the same order, or values land in the wrong
 * fields.
 */
package com.telmezo.android.renvolix.family.ui.notice

import android.os.Parcel
import android.os.Parcelable

data class FamilyManagerApplyCache(
    val position: Int? = -1,
    val familyId: String? = null,
    val uid: String? = null,
    private val isAgree: Int? = 0
) : Parcelable {

    /**
     * The same fields under the names the live room's family view model passes them by:
     * adapterPosition, applyUid and action (1 approve, 0 reject) are position, uid and isAgree.
     */
    constructor(adapterPosition: Int, familyId: String?, applyUid: String?, action: Int) :
        this(position = adapterPosition, familyId = familyId, uid = applyUid, isAgree = action)

    /**
     * Reads the fields in exactly the order writeToParcel writes them. readValue gives back a null
     * Int as null, and the safe cast turns any other type into null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(position)
        parcel.writeString(familyId)
        parcel.writeString(uid)
        parcel.writeValue(isAgree)
    }

    override fun describeContents(): Int = 0

    /**
     * Android finds this creator through the static CREATOR field when it rebuilds the object from
     * a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FamilyManagerApplyCache> {
        override fun createFromParcel(parcel: Parcel): FamilyManagerApplyCache {
            return FamilyManagerApplyCache(parcel)
        }

        override fun newArray(size: Int): Array<FamilyManagerApplyCache?> {
            return arrayOfNulls(size)
        }
    }
}
