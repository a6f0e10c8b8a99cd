/*
 * Holds an optional map from string keys to SongVolumeCacheData, and equality, hashing and text
 * all come from that map alone, so a null map hashes to 0.
 */
package com.telmezo.android.renvolix.section.singnew.audio

import java.util.HashMap

class SingVolumeData(val data: HashMap<String, out SongVolumeCacheData>? = null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingVolumeData) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SingVolumeData(data=$data)"
    }
}
