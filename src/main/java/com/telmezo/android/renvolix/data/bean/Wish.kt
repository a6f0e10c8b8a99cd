/*
 * Defines a Gson-mapped wish record that can also pass between Android components as a Parcelable.
 * The secondary constructor reads the parcel, and writeToParcel writes it. Both must walk the
 * fields in the same order, and CREATOR rebuilds instances through that constructor. The class
 * also extends BaseSearchSongBean.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class Wish(

    @SerializedName("id") var id: String? = null,
    @SerializedName("uid") var uid: String? = null,
    @SerializedName("user") var user: User? = null,
    @SerializedName("to_uid") var toUid: String? = null,
    @SerializedName("content") var content: String? = null,
    @SerializedName("song_id") var songId: Long = 0,
    @SerializedName("song") var song: Song? = null,
    @SerializedName("ctime_ms") var ctimeMs: Long = 0L,
    @SerializedName("ctime") var ctime: String? = null,
    @SerializedName("extras") var extras: WishExtra? = null,
    @SerializedName("num_replies") var numReplies: Int = 0,

    @SerializedName("label_type") var labelType: Int = 0

) : BaseSearchSongBean(), Parcelable {
    /**
     * Reads values in the same order that writeToParcel writes them, so a change to one list must
     * be mirrored in the other. Nested User, Song and WishExtra objects load through their own
     * class loaders.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readParcelable(Song::class.java.classLoader),
        parcel.readLong(),
        parcel.readString(),
        parcel.readParcelable(WishExtra::class.java.classLoader),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(uid)
        parcel.writeParcelable(user, flags)
        parcel.writeString(toUid)
        parcel.writeString(content)
        parcel.writeLong(songId)
        parcel.writeParcelable(song, flags)
        parcel.writeLong(ctimeMs)
        parcel.writeString(ctime)
        parcel.writeParcelable(extras, flags)
        parcel.writeInt(numReplies)
        parcel.writeInt(labelType)
        // Passes this object and the parcel to ActivityUtils.writeSearchSongBean only after every
        // wish field has been written.
        ActivityUtils.writeSearchSongBean(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this creator to unparcel a Wish, and newArray returns a null-filled array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<Wish> {
        override fun createFromParcel(parcel: Parcel): Wish {
            return Wish(parcel)
        }

        override fun newArray(size: Int): Array<Wish?> {
            return arrayOfNulls(size)
        }
    }

}
