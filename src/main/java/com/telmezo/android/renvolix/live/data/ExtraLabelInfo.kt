/*
 * Carries an optional label text and ImageInfo, which Gson reads from the keys text and label. It
 * crosses Android component boundaries as a Parcelable.
 */
package com.telmezo.android.renvolix.live.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

data class ExtraLabelInfo(
    @SerializedName("text")
    var text: String? = null,

    @SerializedName("label")
    var image: ImageInfo? = null,

    ): Parcelable {
    /**
     * Values are read back with readValue in the same order writeToParcel writes them. writeValue
     * tags each value with its type, so a null field comes back as null, and the safe casts give
     * null instead of throwing on a mismatch.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(String::class.java.classLoader) as? String,
        parcel.readValue(ImageInfo::class.java.classLoader) as? ImageInfo
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(text)
        dest.writeValue(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ExtraLabelInfo> {
        override fun createFromParcel(parcel: Parcel): ExtraLabelInfo {
            return ExtraLabelInfo(parcel)
        }

        override fun newArray(size: Int): Array<ExtraLabelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
