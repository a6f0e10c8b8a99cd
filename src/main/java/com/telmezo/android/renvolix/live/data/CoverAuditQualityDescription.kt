/*
 * Holds a title, a text and a bad-case text parsed by Gson, plus a nullable list of UrlInfo sample
 * images, and passes them between Android components as a Parcelable. sampleImg is declared
 * outside the primary constructor. That keeps it out of the data-class equals, hashCode, copy and
 * toString, but it is still written to and read back from the parcel.
 */
package com.telmezo.android.renvolix.live.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class CoverAuditQualityDescription(
    @SerializedName("title") var title: String?,
    @SerializedName("text") var text: String?,
    @SerializedName("bad_case_text") var badCaseText: String?
) : Parcelable {

    @SerializedName("sample_img") var sampleImg: ArrayList<UrlInfo>? = null

    /**
     * Reads title, text, badCaseText, sampleImg in that order; writeToParcel must write exactly this
     * sequence.
     */
    constructor(parcel: Parcel) : this(
           parcel.readString(),
           parcel.readString(),
           parcel.readString()
   ) {
        // readArrayList returns an untyped list, so this cast is unchecked. A null list written by
        // writeList comes back as null.
        @Suppress("UNCHECKED_CAST")
        sampleImg = parcel.readArrayList(UrlInfo::class.java.classLoader) as ArrayList<UrlInfo>?
      }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(badCaseText)
        parcel.writeList(sampleImg)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR: Parcelable.Creator<CoverAuditQualityDescription> {
        override fun createFromParcel(parcel: Parcel) = CoverAuditQualityDescription(parcel)
        override fun newArray(size: Int) = arrayOfNulls<CoverAuditQualityDescription>(size)
    }
}
