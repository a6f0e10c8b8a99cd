/*
 * Maps a cached song-info result to the download stream for the view model's current song. Before
 * the download is requested, the song's download source is set to "songload".
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import io.reactivex.ObservableSource
import cache.CacheResult
import com.telmezo.android.renvolix.data.bean.SongInfo

class DownloadSongFunction(private val songRepository: SongDownloadHelper,
                           private val viewModel: SongLoadViewModel) : Function1<CacheResult<SongInfo>, ObservableSource<out DownloadInfo>> {
    override fun invoke(it: CacheResult<SongInfo>): ObservableSource<out DownloadInfo> {
        val song = viewModel.song
        // This changes the song object held by the view model, so the tag stays on it for any
        // later use.
        song.downloadSrc = "songload"
        return songRepository.getSongDownloadWithMix(song)
    }
}
