/*
 * Holds an image's width, height, one uri and a list of candidate urls. Gson fills it by the
 * serialized names, and it travels between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order: width, height, uri, urls.
 */
package com.ixnenex.karagame.business.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class ImageInfo(
    @SerializedName("width")
    var width: Int = 0,
    @SerializedName("height")
    var height: Int = 0,
    @SerializedName("uri")
    var uri: String?,
    @SerializedName("urls")
    var urls: List<String>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(uri)
        parcel.writeStringList(urls)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns the first entry that is neither null nor empty. For example, ["", "b", "c"] gives
     * "b". A null list, an empty list or a list of only empty entries gives null.
     */
    fun getFirstValidUrl(): String? {
        if (urls == null || urls!!.isEmpty()) {
            return null
        }

        for (url in urls!!) {
            if (!TextUtils.isEmpty(url)) {
                return url
            }
        }

        return null
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them, so changing one side alone
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.createStringArrayList()
    ) {
    }

    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            return ImageInfo(parcel)
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
