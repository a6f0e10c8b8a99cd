/*
 * Carries an audio ImageInfo, its Int duration, a modifier ImageInfo and a modifier id. Gson maps
 * these fields to snake_case JSON keys. The class is also a Parcelable, and CREATOR rebuilds it
 * from a Parcel through the secondary constructor.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AudioGreetData(@SerializedName("audio_uri") var audioUri: ImageInfo? = null,
                     @SerializedName("audio_duration") var audioDuration: Int = 0,
                     @SerializedName("audio_modifier_uri") var audioModifierUri: ImageInfo? = null,
                     @SerializedName("audio_modifier_id")var audioModiferId: Int = 0) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so changing either order alone
     * misaligns every later value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(AudioGreetData::class.java.classLoader),
            parcel.readInt(),
            parcel.readParcelable(AudioGreetData::class.java.classLoader),
            parcel.readInt()) {
    }

    /**
     * A null ImageInfo is written as a null marker and read back as null, so both references may
     * stay unset.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(audioUri, flags)
        parcel.writeInt(audioDuration)
        parcel.writeParcelable(audioModifierUri, flags)
        parcel.writeInt(audioModiferId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR to unparcel instances, and newArray returns
     * an all-null array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<AudioGreetData> {
        override fun createFromParcel(parcel: Parcel): AudioGreetData {
            return AudioGreetData(parcel)
        }

        override fun newArray(size: Int): Array<AudioGreetData?> {
            return arrayOfNulls(size)
        }
    }
}
