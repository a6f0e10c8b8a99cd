package com.telmezo.android.renvolix.data.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * A video of the device's album (a MediaStore row) or a recorded file: its uri, path, name,
 * duration in ms, size in pixels and length in bytes. Passed between the video screens as an extra.
 */
data class VideoAlbum(
    val uri: Uri?,
    val path: String?,
    val name: String?,
    val duration: Long,
    val width: Int,
    val height: Int,
    val size: Long
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(Uri::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeLong(duration)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoAlbum> {
        override fun createFromParcel(parcel: Parcel): VideoAlbum = VideoAlbum(parcel)

        override fun newArray(size: Int): Array<VideoAlbum?> = arrayOfNulls(size)
    }
}
