/*
 * Holds a song's semi MV, an optional audition MV and its first lyric time.
 */
package com.telmezo.android.renvolix.data.bean

data class SongInvite(
        var semiMv: MV,
        var auditionMv: MV?=null,
        var firstLyricTime: Long
)
