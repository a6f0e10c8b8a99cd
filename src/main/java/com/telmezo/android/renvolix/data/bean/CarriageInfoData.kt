/*
 * Carries a start/end time and level read from JSON through Gson's field names, plus display state
 * the app sets locally, and passes it between Android components as a Parcelable. writeToParcel
 * writes each nullable number as an int flag (0 for null, 1 for present) and then the value if
 * there is one. createFromParcel reads the values back in exactly that order, so any field added,
 * removed or reordered must change both methods the same way. countDoneTime is written as a
 * nullable string, and showState is written as a plain int with no flag.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CarriageInfoData(
    @SerializedName("start_time")
    val startTime: Long? = null,
    @SerializedName("end_time")
    val endTime: Long? = null,
    @SerializedName("level")
    val level: Int? = null,

    var timeShow: Long? = null,
    var timeHide: Long? = null,
    var countDoneTime: String? = null,
    var showState: Int = -1,// -1就是还没操作过，0就是可以显示，1就是不显示
    var showLevel: Int? = -1// 关卡

):Parcelable {
    /**
     * Write order is startTime, endTime, level, timeShow, timeHide, countDoneTime, showState,
     * showLevel, and this order is the parcel format.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (startTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startTime)
        }
        if (endTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(endTime)
        }
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level)
        }
        if (timeShow == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The var properties cannot be smart-cast after the null check, so the non-null
            // assertion is needed here and for timeHide and showLevel.
            parcel.writeLong(timeShow!!)
        }
        if (timeHide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(timeHide!!)
        }
        parcel.writeString(countDoneTime)
        // showState is non-nullable, so it has no presence flag.
        parcel.writeInt(showState)
        if (showLevel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(showLevel!!)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CarriageInfoData> {
        override fun createFromParcel(parcel: Parcel): CarriageInfoData {
            // Arguments are positional in constructor order. For example, a null startTime writes
            // only int 0, which reads back as null, and the next readInt is then endTime's flag.
            return CarriageInfoData(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CarriageInfoData?> {
            return arrayOfNulls(size)

        }
    }
}
