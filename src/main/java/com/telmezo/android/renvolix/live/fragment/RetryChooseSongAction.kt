/*
 * Retries starting background music for a downloaded song, logging the song name under the
 * choose_song tag first.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.Song
import logging.Logger2

internal class RetryChooseSongAction(private val downloadSong: Pair<Song?, *>?, private val fragment: BaseAvFragment<*>) : () -> Unit {
    override fun invoke() {
        val tree = Logger2.tag("choose_song")
        DebugLog.logWithTag(tree, "retry :${downloadSong?.first?.name}")
        // The !! assertions throw if the pair or its song is null, although the log line above
        // tolerates nulls.
        fragment.chooseViewModel.startBgm(downloadSong!!.first!!, fragment.viewModel.enableHighlight.value)
    }
}
