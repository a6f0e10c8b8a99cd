/*
 * Holds exposure counts, limits, status codes and timing values that Gson maps from JSON keys, and
 * passes them between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * must keep the same field order and types, because a Parcel is read back purely by position.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MVExposeInfoBean (
    @SerializedName("expose_count") var exposeCount: Long? = 0,
    @SerializedName("view_count") var viewCount: Long? = 0,
    @SerializedName("expose_status") var exposeStatus: Int? = -1,
    @SerializedName("request_expose_rank") var requestExposeRank: Long? = 0,
    @SerializedName("expose_duration_left") var exposeDurationLeft: String? = "",
    @SerializedName("stage_expose_limit") var stageExposeLimit: Long? = 200, //已曝光的限制
    @SerializedName("stage_expose_used") var stageExposeUsed: Long? = 0,
    @SerializedName("cnt_update_interval") var cntUpdateInterval: Int? = 0,
    @SerializedName("latest_expose_request_date") var latestExposeRequestDate: Long? = 0
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong()
    )

    /**
     * The first seven fields must be non-null here, since !! throws NullPointerException on null,
     * while cntUpdateInterval and latestExposeRequestDate fall back to 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(exposeCount!!)
        parcel.writeLong(viewCount!!)
        parcel.writeInt(exposeStatus!!)
        parcel.writeLong(requestExposeRank!!)
        parcel.writeString(exposeDurationLeft!!)
        parcel.writeLong(stageExposeLimit!!)
        parcel.writeLong(stageExposeUsed!!)
        parcel.writeInt(cntUpdateInterval ?: 0)
        parcel.writeLong(latestExposeRequestDate ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the Parcelable.Creator, and it also holds the status
     * codes.
     */
    companion object CREATOR : Parcelable.Creator<MVExposeInfoBean> {

        /**
         * Status codes for exposeStatus; its default of -1 equals STATUS_NONE.
         */
        const val STATUS_NONE = -1
        const val STATUS_EXPOSE_NO = 0
        const val STATUS_EXPOSING = 1
        const val STATUS_EXPOSED = 2
        const val STATUS_CANCEL = 3
        const val STATUS_STOP = 4


        override fun createFromParcel(parcel: Parcel): MVExposeInfoBean {
            return MVExposeInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<MVExposeInfoBean?> {
            // Returns an all-null array of the given size for Parcel code to fill.
            return arrayOfNulls(size)
        }
    }
}
