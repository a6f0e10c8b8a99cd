/*
 * Holds an optional image, a song name and a callback to run on click.
 */
package app.liveroom2

import com.telmezo.android.renvolix.data.bean.ImageInfo

data class SocialReservedSongUiState(
    val image: ImageInfo?,
    val songName: String,
    val clickCall: () -> Unit
)
