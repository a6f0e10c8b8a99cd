/*
 * Renders the room detail's two song-info lines from each emitted UI state. The container shows
 * only when the top info is present. The top line joins song and singer names, the bottom line
 * shows a single text, and each line is hidden when blank.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.flow.FlowCollector

class SongInfoCollector(private val fragment: KtvUserRoomDetailFragment) : FlowCollector<BaseUserRoomDetailFragment.UserRoomDetailSongUiState?> {
    override suspend fun emit(value: BaseUserRoomDetailFragment.UserRoomDetailSongUiState?) {
        updateSongInfo(value)
    }

    private fun updateSongInfo(songUiState: BaseUserRoomDetailFragment.UserRoomDetailSongUiState?) {
        fragment.mViewBinding.userDetailKtvSongNameContainer?.setVisibleOrGone(songUiState?.topTextInfo != null)
        fragment.mViewBinding.userDetailKtvSongName?.let {
            val songName = songUiState?.topTextInfo?.first
            val singerName = songUiState?.topTextInfo?.second
            it.setVisibleOrGone(!(songName.isNullOrBlank() && singerName.isNullOrBlank()))
            // Example: song "A" with a blank singer gives "A". A blank song with singer "B" gives
            // " B", with a leading space.
            it.text = (if (songName.isNullOrBlank()) "" else songName) + (if (singerName.isNullOrBlank()) "" else " $singerName")
            val color = songUiState?.topTextInfo?.third
            // A null or zero color leaves the view's current text color unchanged.
            if (color != null && color != 0) {
                it.setTextColorRes(color)
            }

        }
        fragment.mViewBinding.userDetailKtvSongNameSecond?.let {
            val songName = songUiState?.bottomTextInfo?.first
            it.setVisibleOrGone(!songName.isNullOrBlank())
            it.text = songName
            val color = songUiState?.bottomTextInfo?.second
            if (color != null && color != 0) {
                it.setTextColorRes(color)
            }
        }
    }
}
