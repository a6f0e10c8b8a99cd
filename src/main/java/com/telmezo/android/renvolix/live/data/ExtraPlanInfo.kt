/*
 * Holds optional icon and title strings, which Gson reads from the keys icon and title, and
 * parcels them as two type-tagged values.
 */
package com.telmezo.android.renvolix.live.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExtraPlanInfo(
    @SerializedName("icon")
    var iconUrl: String? = null,

    @SerializedName("title")
    var title: String? = null,

    ) :  Parcelable  {
    /**
     * Both strings are read with readValue in written order, iconUrl first and then title.
     * Reordering only one side would silently swap the two strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(String::class.java.classLoader) as? String
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(iconUrl)
        dest.writeValue(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraPlanInfo> {
        override fun createFromParcel(parcel: Parcel): ExtraPlanInfo {
            return ExtraPlanInfo(parcel)
        }

        override fun newArray(size: Int): Array<ExtraPlanInfo?> {
            return arrayOfNulls(size)
        }
    }
}
