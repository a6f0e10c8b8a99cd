/*
 * Carries a row of avatar images plus a caption, read from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

//    "avatars": [
//    {
//    "width": 750,
//    "height": 1000
//    }
//    ],
//    "text": "x 3,686"
data class SongFeeling(
    @SerializedName("avatars")
    var avatars: List<ImageInfo>? = null,
    @SerializedName("text")
    var text: String? = null
    ) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them, avatar list first and then text, so
     * changing one order without the other breaks unparceling.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ImageInfo),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(avatars)
        parcel.writeString(text)
        // Called only after both fields are written.
        ActivityUtils.afterWriteToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcelable framework looks up this object by the name CREATOR and uses it to rebuild
     * instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SongFeeling> {
        override fun createFromParcel(parcel: Parcel): SongFeeling {
            return SongFeeling(parcel)
        }

        override fun newArray(size: Int): Array<SongFeeling?> {
            return arrayOfNulls(size)
        }
    }



}
