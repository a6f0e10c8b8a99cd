/*
 * Immutable state holding a song, its image and name, a VIP flag, and Int description, background
 * and lyric-color values.
 */
package app.liveroom2

import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song

data class NormalOtherSingingUiState(
    val image: ImageInfo?,
    val songName: String,
    val desc: Int,
    val showVip: Boolean,
    val backgroundRes: Int,
    val lyricTextColor: Int,
    val song: Song?
)
