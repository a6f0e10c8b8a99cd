/*
 * Bundles an optional song, MIDI data and lyric into a single value, and any of the three parts
 * may be null. Two contexts are equal when each pair of parts is equal or both are null. The hash
 * combines the parts' hashes and counts a null part as 0.
 */
package com.telmezo.android.renvolix.section.singnew.bean

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi

class SingContext(
        val song: Song? = null,
        val midi: Midi? = null,
        val lyric: Lyric? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingContext) return false

        if (song != other.song) return false
        if (midi != other.midi) return false
        if (lyric != other.lyric) return false

        return true
    }

    override fun hashCode(): Int {
        var result = song?.hashCode() ?: 0
        result = 31 * result + (midi?.hashCode() ?: 0)
        result = 31 * result + (lyric?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SingContext(song=$song, midi=$midi, lyric=$lyric)"
    }


}
