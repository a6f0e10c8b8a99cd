/*
 * One stored set of volume and gain values for a song key, written to and read from the JSON file.
 * timestamp decides which entries trimming removes first, and key is filled in when the entry is
 * stored. equals and hashCode are written out by hand over all nine fields.
 */
package com.telmezo.android.renvolix.section.singnew.audio

data class SongVolumeCacheData(
        var visitSource: Int?,
        var timestamp: Long,
        var vocalVolume: Float, //original volume
        var musicVolume: Int, //accom volume
        var blueVocalVolume: Int, // blue volume
        var chorusVolume: Int, // chorus degree
        var showVocalGain: Float, // show vocal gain showVocalGain
        var vocalGain: Float, // vocal gain
        var key: String? = null
) {
    /**
     * Float fields are compared with compareTo, so NaN equals NaN but 0.0f and -0.0f differ, which
     * matches the Float.hashCode used below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SongVolumeCacheData) return false

        if (visitSource != other.visitSource) return false
        if (timestamp != other.timestamp) return false
        if (vocalVolume.compareTo(other.vocalVolume) != 0) return false
        if (musicVolume != other.musicVolume) return false
        if (blueVocalVolume != other.blueVocalVolume) return false
        if (chorusVolume != other.chorusVolume) return false
        if (showVocalGain.compareTo(other.showVocalGain) != 0) return false
        if (vocalGain.compareTo(other.vocalGain) != 0) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the factor 31; a null visitSource starts the result at 0, and a
        // null key adds 0 through Kotlin's nullable hashCode extension.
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
