/*
 * Pairs an optional lyric with a flag for showing a vocal mark.
 */
package app.liveroom2

import com.telmezo.basic.view.lyric.Lyric

data class SocialOtherSingLyricDataUiState(
    val lyric: Lyric?,
    val showVocalMark: Boolean
)
