/*
 * Publishes a song alone as the repository's current sing context, with midi and lyric left null.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.bean.SingContext

internal suspend fun songOnlyStateUpdate(
    viewModel: LiveViewModel,
    song: Song
) {
    viewModel.repository.currentSong.value = SingContext(song, null, null)
}
