package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One of an MV's video urls (MV.videoUrls) with its clarity: GlobalPlayer picks definition 9 on
 * 1080-wide screens, 6 on 720-wide ones, or the one the bit-rate config names. The JSON names of
 * the two fields are not in the files; these are placeholders.
 */
class VideoClarity(
    @SerializedName("definition") var definition: Int = 0,
    @SerializedName("video_url") var videoUrl: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(definition)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoClarity> {
        override fun createFromParcel(parcel: Parcel): VideoClarity = VideoClarity(parcel)

        override fun newArray(size: Int): Array<VideoClarity?> = arrayOfNulls(size)
    }
}
