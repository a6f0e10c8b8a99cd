/*
 * Holds a URL list plus single url and uri strings, read from JSON by Gson and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * order, urls then url then uri, or values land in the wrong fields.
 */
package com.telmezo.android.renvolix.live.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UrlInfo(
        @SerializedName("urls") var urls: List<String>?,
        @SerializedName("url") var url: String? = null,
        @SerializedName("uri") var uri: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(urls)
        parcel.writeString(url)
        parcel.writeString(uri)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the static creator field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<UrlInfo> {
        override fun createFromParcel(parcel: Parcel): UrlInfo {
            return UrlInfo(parcel)
        }

        override fun newArray(size: Int): Array<UrlInfo?> {
            return arrayOfNulls(size)
        }
    }

}
