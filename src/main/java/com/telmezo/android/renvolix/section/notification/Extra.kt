/*
 * Holds a message type and an id that Gson reads from JSON, and lets the pair travel inside
 * Android bundles or intents as a Parcelable. writeToParcel writes type and then id, and the
 * Parcel constructor reads them back in that same order, so the two must always change together.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Extra(
    @SerializedName("msg_type")
    val type: String?,
    @SerializedName("id")
    val id: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Extra> {
        override fun createFromParcel(parcel: Parcel): Extra {
            return Extra(parcel)
        }

        override fun newArray(size: Int): Array<Extra?> {
            return arrayOfNulls(size)
        }
    }
}
