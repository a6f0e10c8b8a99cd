/*
 * Carries a song's four resource paths, each nullable and defaulting to an empty string when built
 * in code, and passes them through a Parcel.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SimpleSong(
    @SerializedName("music_path")
    val musicPath: String? = "",
    @SerializedName("lyric_path")
    val lyricPath: String? = "",
    @SerializedName("midi_path")
    val midiPath: String? = "",
    @SerializedName("guide_path")
    val guidePath: String? = ""
) : Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them. A path that was null stays
     * null and does not fall back to the empty default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The order music, lyric, midi, guide must match the constructor, or the paths would come back
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(musicPath)
        parcel.writeString(lyricPath)
        parcel.writeString(midiPath)
        parcel.writeString(guidePath)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a SimpleSong through the public Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<SimpleSong> {
        override fun createFromParcel(parcel: Parcel): SimpleSong {
            return SimpleSong(parcel)
        }

        override fun newArray(size: Int): Array<SimpleSong?> {
            return arrayOfNulls(size)
        }
    }


}
