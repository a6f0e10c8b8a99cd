/*
 * Holds a set of volume and vocal-gain settings, with equality, hashing and text built from all
 * nine fields. The four volume-related vars and both gain values can be changed in place after
 * construction.
 */
package com.telmezo.android.renvolix.section.singnew.audio

class SongVolumeCacheData(
        val visitSource: Int? = null,
        var timestamp: Long = 0L,
        var vocalVolume: Float = 50f,
        var musicVolume: Int = 50,
        val blueVocalVolume: Int = 0,
        val chorusVolume: Int = 50,

        var showVocalGain: Float = 0f,
        var vocalGain: Float = 0f,
        var key: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongVolumeCacheData) return false

        if (visitSource != other.visitSource) return false
        if (timestamp != other.timestamp) return false
        // compareTo instead of == makes NaN equal to NaN and 0.0f unequal to -0.0f, which matches
        // how Float.hashCode treats those values below.
        if (vocalVolume.compareTo(other.vocalVolume) != 0) return false
        if (musicVolume != other.musicVolume) return false
        if (blueVocalVolume != other.blueVocalVolume) return false
        if (chorusVolume != other.chorusVolume) return false
        if (showVocalGain.compareTo(other.showVocalGain) != 0) return false
        if (vocalGain.compareTo(other.vocalGain) != 0) return false
        if (key != other.key) return false

        return true
    }

    /**
     * Every field feeds the hash, the mutable ones included, so changing a var while the object is
     * a key in a hashed collection leaves it under its old hash.
     */
    override fun hashCode(): Int {
        var result = visitSource ?: 0
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + vocalVolume.hashCode()
        result = 31 * result + musicVolume.hashCode()
        result = 31 * result + blueVocalVolume.hashCode()
        result = 31 * result + chorusVolume.hashCode()
        result = 31 * result + showVocalGain.hashCode()
        result = 31 * result + vocalGain.hashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    override fun toString(): String {
        return "SongVolumeCacheData(visitSource=$visitSource, timestamp=$timestamp, vocalVolume=$vocalVolume, musicVolume=$musicVolume, blueVocalVolume=$blueVocalVolume, chorusVolume=$chorusVolume, showVocalGain=$showVocalGain, vocalGain=$vocalGain, key='$key')"
    }
}
