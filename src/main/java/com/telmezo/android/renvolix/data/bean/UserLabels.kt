/*
 * Holds one user label as parsed from JSON by Gson and lets it travel in a Parcel. Writing goes
 * labelType, uiType, labelInfo, then the fields inherited from UserLabelItem through
 * ActivityUtils.writeParcelExtras. The Parcel constructor reads back the first three in that same
 * order.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

const val LABEL_TYPE_0 = 0
const val LABEL_TYPE_1 = 1
const val LABEL_TYPE_6 = 6
const val LABEL_TYPE_7 = 7
const val LABEL_TYPE_8 = 8
const val LABEL_TYPE_11 = 11
const val LABEL_TYPE_15 = 15
const val LABEL_TYPE_16 = 16
const val LABEL_TYPE_22 = 22
const val LABEL_TYPE_23 = 23
const val LABEL_TYPE_24 = 24

data class UserLabels(@SerializedName("label_type")
                      var labelType: Int,
                      @SerializedName("ui_type")
                      var uiType: Int? = null,
                      @SerializedName("label_info") var labelInfo: UserLabelInfo? = null) : UserLabelItem(), Parcelable {

    /**
     * Reads must follow the write order in writeToParcel, since a Parcel stores values by position
     * and has no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(UserLabelInfo::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(labelType)
        // A null uiType is stored as 0, so after a round trip it comes back as 0 rather than null.
        parcel.writeInt(uiType ?: 0)
        parcel.writeParcelable(labelInfo, flags)
        // Writes the fields inherited from UserLabelItem
        ActivityUtils.writeParcelExtras(this, parcel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserLabels> {
        override fun createFromParcel(parcel: Parcel): UserLabels = UserLabels(parcel)

        override fun newArray(size: Int): Array<UserLabels?> = arrayOfNulls(size)
    }
}
