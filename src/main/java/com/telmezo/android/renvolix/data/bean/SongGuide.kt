/*
 * Groups guide info, an optional audition MV and the first lyric's timestamp.
 */
package com.telmezo.android.renvolix.data.bean

data class SongGuide(
    var guideInfo: GuideInfo,
    var auditionMv: MV? = null,
    var firstLyricTime: Long
)
