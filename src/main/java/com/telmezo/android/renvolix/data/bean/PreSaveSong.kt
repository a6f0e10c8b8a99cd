/*
 * Keeps a song's file paths, mix volumes, pitch, speed and effect settings as a Room row in
 * pre_save_song, and passes them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must use the same field order. The effect column holds JSON that the
 * companion converts to and from an AudioEffect.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import java.util.HashMap

@Entity(tableName = "pre_save_song")
data class PreSaveSong(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Int = 0,
    @ColumnInfo(name = "pcm_path") var pcmPath: String? = null,
    @ColumnInfo(name = "music_path") var musicPath: String? = null,
    @ColumnInfo(name = "aac_path") var aacPath: String? = null,
    @ColumnInfo(name = "song") var song: Song? = null,
    @ColumnInfo(name = "vocal_volume") var vocalVolume: Float = 0f,
    @ColumnInfo(name = "music_volume") var musicVolume: Float = 0f,
    @ColumnInfo(name = "effect") var effect: String? = null,
    @ColumnInfo(name = "align_shift_size") var alignShiftSize: Int = 0,
    @ColumnInfo(name = "pitch") var pitch: Double = 0.0,
    @ColumnInfo(name = "speed") var speed: Float = 100f,
    @ColumnInfo(name = "eq_values") var eqValues: String? = null,
    @ColumnInfo(name = "log_extra") var logExtra: HashMap<String, String>? = null
) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them, so swapping two reads of the
     * same type, such as the vocal and music volume floats, would silently mix up values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(Song::class.java.classLoader),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readFloat(),
        parcel.readString(),
        parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>?
    ) {
        // Reads an int count, then that many key/value string pairs, and merges them into logExtra
        // after the map read above.
        for (i in 0 until parcel.readInt()) {
            // A null string from the parcel is stored as an empty string, and a repeated key
            // overwrites the earlier value.
            this.logExtra?.put(parcel.readString() ?: "", parcel.readString() ?: "")
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(pcmPath)
        parcel.writeString(musicPath)
        parcel.writeString(aacPath)
        parcel.writeParcelable(song, flags)
        parcel.writeFloat(vocalVolume)
        parcel.writeFloat(musicVolume)
        parcel.writeString(effect)
        parcel.writeInt(alignShiftSize)
        parcel.writeDouble(pitch)
        parcel.writeFloat(speed)
        parcel.writeString(eqValues)
        parcel.writeMap(logExtra)
        // Runs after writeMap, so whatever it appends follows all field data, where the
        // constructor's count-and-pairs loop reads it.
        ActivityUtils.writeExtra(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable machinery finds it as the static creator field.
     */
    companion object CREATOR : Parcelable.Creator<PreSaveSong> {
        /**
         * Returns null for null input and otherwise parses the JSON with the shared Gson instance.
         */
        fun str2Effect(str: String?): AudioEffect? {
            if (str == null) {
                return null
            }
            return GsonUtils.getInstance().fromJson(str, AudioEffect::class.java)
        }

        /**
         * The reverse of str2Effect, producing the JSON string kept in the effect column.
         */
        fun effect2Str(extra: AudioEffect?): String? {
            if (extra == null) {
                return null
            }
            return GsonUtils.getInstance().toJson(extra)
        }

        override fun createFromParcel(parcel: Parcel): PreSaveSong {
            return PreSaveSong(parcel)
        }

        override fun newArray(size: Int): Array<PreSaveSong?> {
            return arrayOfNulls(size)
        }
    }
}
