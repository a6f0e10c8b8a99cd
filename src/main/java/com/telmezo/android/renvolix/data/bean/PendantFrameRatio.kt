/*
 * Holds a frame's position and size as four nullable floats. The class can be passed in an Android
 * Parcel, and the companion also converts lists to and from JSON through the shared Gson instance.
 * When written to a parcel, null fields become 0F, so a round trip turns null into 0f.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.utils.GsonUtils

data class PendantFrameRatio(
        @SerializedName("x")
        var x: Float? = null,
        @SerializedName("y")
        var y: Float? = null,
        @SerializedName("height")
        var height: Float? = null,
        @SerializedName("width")
        var width: Float? = null
) : Parcelable {
    /**
     * Reads in the same x, y, height, width order that writeToParcel writes; changing either order
     * mixes up the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(x ?: 0F)
        parcel.writeFloat(y ?: 0F)
        parcel.writeFloat(height ?: 0F)
        parcel.writeFloat(width ?: 0F)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<PendantFrameRatio> {
        @JvmStatic
        fun jsonToList(json: String): List<PendantFrameRatio> {
            val list: MutableList<PendantFrameRatio> = mutableListOf()
            try {
                // Any exception from parsing or adding is swallowed, so malformed input gives an
                // empty list.
                val result = GsonUtils.getInstance().fromJson<List<PendantFrameRatio>>(json, object : TypeToken<List<PendantFrameRatio>>(){}.type)
                list.addAll(result)
            } catch (e: Exception) {
                // Do nothing
            }
            return list
        }

        fun listToJson(list: List<PendantFrameRatio>): String {
            val builder = StringBuilder()
            try {
                // On failure the builder stays empty and the method returns an empty string.
                builder.append(GsonUtils.getInstance().toJson(list))
            } catch (e : Exception) {
                // Do nothing
            }
            return builder.toString()
        }

        override fun createFromParcel(parcel: Parcel): PendantFrameRatio {
            return PendantFrameRatio(parcel)
        }

        override fun newArray(size: Int): Array<PendantFrameRatio?> {
            return arrayOfNulls(size)
        }
    }
}
