/*
 * Gson-mapped followed-user entry that implements Parcelable by hand. CREATOR.createFromParcel
 * calls the Parcel constructor, which reads the fields in the same order that writeToParcel writes
 * them: user, desc, type, openUrl.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class FocusUserItemData(
        @SerializedName("user")
        var user: User?,
        @SerializedName("text")
        var desc: String? = null,
        @SerializedName("type")
        var type: Int = 0,
        @SerializedName("open_url")
        var openUrl: String?
): Parcelable {
       /**
        * Parcel values are read by position, so this order must always match writeToParcel
        * exactly, or fields get the wrong values.
        */
       constructor(parcel: Parcel) : this(
              parcel.readParcelable(User::class.java.classLoader),
              parcel.readString(),
              parcel.readInt(),
              parcel.readString()) {
       }

       override fun writeToParcel(parcel: Parcel, flags: Int) {
              parcel.writeParcelable(user, flags)
              parcel.writeString(desc)
              parcel.writeInt(type)
              parcel.writeString(openUrl)
              // Runs only after all four fields are written, and gets this object and the same
              // parcel.
              ActivityUtils.onParcelWritten(this, parcel)
       }

       override fun describeContents(): Int {
              return 0
       }

       /**
        * The name CREATOR lets Android find this when unparcelling; newArray returns a null-filled
        * array of the given size.
        */
       companion object CREATOR : Parcelable.Creator<FocusUserItemData> {
              override fun createFromParcel(parcel: Parcel): FocusUserItemData {
                     return FocusUserItemData(parcel)
              }

              override fun newArray(size: Int): Array<FocusUserItemData?> {
                     return arrayOfNulls(size)
              }
       }
}
