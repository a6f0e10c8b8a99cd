/*
 * Lets an implementer report its song type as a string.
 */
package com.telmezo.android.renvolix.section.song

interface SongTypeProvider {
    fun getSongType(): String
}
