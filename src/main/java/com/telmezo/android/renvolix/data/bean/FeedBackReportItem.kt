/*
 * Holds a feedback option id and its text, read from JSON through Gson and carried as a
 * Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class FeedBackReportItem(
        @SerializedName("option_id")
        var option_id: Long? = 0L,
        @SerializedName("text")
        var text: String? = ""
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: the long id first, then the string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null id is written as 0, so after a parcel round trip it comes back as 0 rather than
        // null.
        parcel.writeLong(option_id ?: 0)
        parcel.writeString(text)
        ActivityUtils.onParcelWritten(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeedBackReportItem> {
        override fun createFromParcel(parcel: Parcel): FeedBackReportItem {
            return FeedBackReportItem(parcel)
        }

        override fun newArray(size: Int): Array<FeedBackReportItem?> {
            return arrayOfNulls(size)
        }
    }

}
