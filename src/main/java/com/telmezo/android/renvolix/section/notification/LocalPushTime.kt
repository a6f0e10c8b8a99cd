/*
 * Parcelable holder for two clock-time strings, afternoon and night, plus a float window in
 * seconds. When the constructor is called without them, the defaults are 17:40, 21:40 and 900.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * [LocalPushTime]本地通知时间
 */
class LocalPushTime(
    @SerializedName("afternoon")
    val afternoon: String? = "17:40",
    @SerializedName("night")
    val night: String? = "21:40",
    @SerializedName("float_time_sec")
    val floatTimeSec: Long = 900
) : Parcelable {
    /**
     * Reads in write order: both strings first, then the long. Null strings stay null, because the
     * defaults apply only to omitted arguments.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(afternoon)
        parcel.writeString(night)
        parcel.writeLong(floatTimeSec)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalPushTime> {
        override fun createFromParcel(parcel: Parcel): LocalPushTime {
            return LocalPushTime(parcel)
        }

        override fun newArray(size: Int): Array<LocalPushTime?> {
            return arrayOfNulls(size)
        }
    }
}
