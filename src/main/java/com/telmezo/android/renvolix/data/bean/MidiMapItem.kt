/*
 * Holds a MIDI note number with its label, half flag and an optional note name.
 */
package com.telmezo.android.renvolix.data.bean

data class MidiMapItem(
    val midi: Int,
    val isHalf: Boolean,
    val label: String,
    val musicNote: String = ""
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; -1 until a
     * position is assigned.
     */
    var drawIndex = -1
}
