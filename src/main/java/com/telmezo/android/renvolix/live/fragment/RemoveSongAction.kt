/*
 * Removes a song from the current tab's list and adapter, then stops its live singing or cancels
 * its download.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.live.data.LiveSingState
import kotlin.jvm.functions.Function0

internal class RemoveSongAction(
  private val position: Int,
  private val fragment: ChooseSongTabFragment,
  private val song: Song
) : Function0<Unit> {
  override fun invoke() {
    // This guards against a stale position: the row is removed only if that index still holds this
    // song's id.
    if (position < (fragment.currentTabData()?.size ?: 0)
      && fragment.currentTabData()?.get(position)?.id == song.id
    ) {
      if (position < (fragment.currentTabData()?.size ?: 0)) {
        fragment.currentTabData()?.removeAt(position)
      }
      fragment.songAdapter.deleteItem(position, false)
      if (fragment.songAdapter.datas.isEmpty()) {
        fragment.loadEmpty()
      }
    }
    fragment.chooseViewModel.repository.currentSong.value?.song?.let {
      // An id of -1 counts as no current song, and any other current song ends the action here.
      // For example, with current id 5 and removed id 7, nothing further happens.
      if (it.id != -1L) {
        if (it.id == song.id) {
          fragment.liveViewModel.newLiveSingState(LiveSingState.LiveSingStateStop)
        }
        return
      }
    }
    val downloadSong = fragment.chooseViewModel.repository.downloadSong.value
    if (downloadSong != null && downloadSong.first?.id == song.id) {
      val downloadSongStatus = downloadSong.second
      if (downloadSongStatus == DownloadStatus.START || downloadSongStatus == DownloadStatus.ERROR) {
        fragment.downloadVM.cancelCurrentDownload(song)
      }
    }
  }
}
