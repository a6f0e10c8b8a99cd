/*
 * Groups an optional ExtraPlanInfo and ExtraLabelInfo under the JSON keys user_plan_info and
 * label_v2, and parcels both as nested Parcelable values.
 */
package com.telmezo.android.renvolix.live.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExtraMoreData(
    @SerializedName("user_plan_info")
    var planInfo: ExtraPlanInfo? = null,

    @SerializedName("label_v2")
    var labelInfo: ExtraLabelInfo? = null,

    ) : Parcelable {

    /**
     * readValue rebuilds each nested object through that class's CREATOR, using the given class
     * loader. It reads in the order writeToParcel writes, plan first and label second, and null
     * entries stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(ExtraPlanInfo::class.java.classLoader) as? ExtraPlanInfo,
        parcel.readValue(ExtraLabelInfo::class.java.classLoader) as? ExtraLabelInfo
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(planInfo)
        dest.writeValue(labelInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraMoreData> {
        override fun createFromParcel(parcel: Parcel): ExtraMoreData {
            return ExtraMoreData(parcel)
        }

        override fun newArray(size: Int): Array<ExtraMoreData?> {
            return arrayOfNulls(size)
        }
    }
}
