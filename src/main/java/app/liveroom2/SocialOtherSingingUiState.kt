/*
 * Immutable display values: an optional image and song, top text, a VIP flag, the song name and a
 * background resource id.
 */
package app.liveroom2

import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song

data class SocialOtherSingingUiState(
    val image: ImageInfo?,
    val textTop: String,
    val showVip: Boolean,
    val songName: String?,
    val backgroundRes: Int,
    val song: Song?
)
