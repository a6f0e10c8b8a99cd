/*
 * Pairs an id with a type string, read from JSON by those names and passed along as a Parcelable.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PushMessageExtra(@SerializedName("id") private val id: String,
                       @SerializedName("type") private val type: String) : Parcelable {
    /**
     * Reads id then type, the order writeToParcel writes them. A null string from the parcel
     * becomes empty, so both fields stay non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "") {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<PushMessageExtra> {
        override fun createFromParcel(parcel: Parcel): PushMessageExtra {
            return PushMessageExtra(parcel)
        }

        override fun newArray(size: Int): Array<PushMessageExtra?> {
            return arrayOfNulls(size)
        }
    }
}
