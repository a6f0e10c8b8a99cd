/*
 * Parcelable Gson pair of a family and its room, plus a refer map outside the constructor;
 * writeToParcel writes family then room, and the Parcel constructor reads them back in that order.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.family.data.bean.Family
import com.telmezo.android.renvolix.utils.ActivityUtils

import java.util.HashMap

data class FamilyRoom(@SerializedName("family")
                      var family: Family? = null,
                      @SerializedName("room")
                      var room: RoomInfo? = null): Parcelable {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString, and the
     * Parcel constructor does not restore it.
     */
    var referMap: HashMap<String, String>? = null

    constructor (parcel: Parcel): this(
            parcel.readParcelable<Family>(Family::class.java.classLoader),
            parcel.readParcelable<RoomInfo>(RoomInfo::class.java.classLoader))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(family, flags)
        writeParcelable(room, flags)
        // Inside with, this is the Parcel, so this@FamilyRoom names the room object.
        ActivityUtils.writeRoomToParcel(this@FamilyRoom, this)
    }

    companion object CREATOR : Parcelable.Creator<FamilyRoom> {

        override fun createFromParcel(parcel: Parcel): FamilyRoom = FamilyRoom(parcel)

        override fun newArray(size: Int): Array<FamilyRoom?> = arrayOfNulls(size)
    }
}
