/*
 * Wraps the cache map so Gson stores it as one JSON object with a songVolumes field; equality and
 * hash follow the map contents, and a null map hashes to 0.
 */
package com.telmezo.android.renvolix.section.singnew.audio

import java.util.HashMap

internal class SingVolumeData(val songVolumes: HashMap<String, SongVolumeCacheData>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingVolumeData) return false

        if (songVolumes != other.songVolumes) return false

        return true
    }

    override fun hashCode(): Int {
        return songVolumes?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SingVolumeData(songVolumes=$songVolumes)"
    }
}
