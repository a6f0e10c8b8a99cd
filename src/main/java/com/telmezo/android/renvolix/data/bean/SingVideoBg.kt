/*
 * Describes a video background entry that Gson fills from JSON and that can also travel through
 * Parcel. All fields are nullable and default to null. The id is parcelled as a plain int, so
 * parcelling changes a null id.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SingVideoBg(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("text")
    var text: String? = null
) : Parcelable {

    /**
     * readInt never yields null, so an object rebuilt from a parcel always has an id, and a null
     * id from writeToParcel comes back as -1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // a missing id is written as -1
        parcel.writeInt(id ?: -1)
        // The strings are written in the same order the parcel constructor reads them: url, name,
        // image, text.
        parcel.writeString(url)
        parcel.writeString(name)
        parcel.writeString(image)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingVideoBg> {
        /**
         * DEFAULT_ID is 0, which is different from the -1 that writeToParcel writes for a null id.
         */
        const val DEFAULT_ID = 0

        override fun createFromParcel(parcel: Parcel): SingVideoBg {
            return SingVideoBg(parcel)
        }

        override fun newArray(size: Int): Array<SingVideoBg?> {
            return arrayOfNulls(size)
        }
    }
}
