/*
 * Holds visibility flags for the lyric and for the song name.
 */
package app.liveroom2

data class SocialOtherSingingLyricUiState(val lyricShow: Boolean, val songNameShow: Boolean)
