/*
 * Pairs an optional lyric line with a vocal type and mutable mine and tail sing states, each
 * defaulting to SING.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric

import com.telmezo.basic.view.lyric.LyricLine

data class AiChorusLyricLine(val lyricLine: LyricLine? = null,
                              var vocalType: String = "H",
                              var mineState: SingState = SingState.SING,
                              var tailState: SingState = SingState.SING)
