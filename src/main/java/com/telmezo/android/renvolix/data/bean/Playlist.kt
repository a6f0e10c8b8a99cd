/*
 * Parcelable, Gson-mapped playlist with a group id, cover image, description, name, play count and
 * songs. The secondary Parcel constructor reads the fields in the order writeToParcel writes them,
 * and CREATOR.createFromParcel delegates to it.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class Playlist(
    @SerializedName("group_id")
    var groupId: Long = 0,
    @SerializedName("cover")
    var image: ImageInfo? = null,
    @SerializedName("description")
    var description: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("play_count")
    var playCount: Int = 0,
    @SerializedName("songs")
    var songs: List<Song>? = null
) : Parcelable {
    /**
     * A null string read from the parcel becomes an empty string, which keeps description and name
     * non-null. Songs come back null when a null list was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readParcelable(ImageInfo::class.java.classLoader),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.createTypedArrayList(Song.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(groupId)
        parcel.writeParcelable(image, flags)
        parcel.writeString(description)
        parcel.writeString(name)
        parcel.writeInt(playCount)
        // Songs are written last as a typed list and are read back through Song.CREATOR.
        parcel.writeTypedList(songs)
        // ActivityUtils.afterWriteToParcel receives this playlist and the parcel only after every
        // field has been written.
        ActivityUtils.afterWriteToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Playlist> {
        override fun createFromParcel(parcel: Parcel): Playlist {
            return Playlist(parcel)
        }

        override fun newArray(size: Int): Array<Playlist?> {
            return arrayOfNulls(size)
        }
    }
}
