/*
 * Runs when a lyric download finishes and decides what the audience sees. If the fragment still
 * takes live data and the current song has the downloaded song's id, it logs and opens the sing
 * panel. Otherwise it clears the ready song and hides the audience lyric.
 */
package com.telmezo.android.renvolix.live.fragment

import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import kotlinx.coroutines.launch

internal class AudienceSongCheckAction(
    private val fragment: BaseAvFragment<*>,
    private val singContext: SingContext
) :
    Function0<Unit> {
    override operator fun invoke() {
        // When live data should not be received, the action stops here, so even the else-branch
        // clean-up is skipped.
        if (!fragment.shouldReceiveLiveData()) {
            return
        }
        val song = fragment.viewModel.repository.currentSong.value?.song
        // Only show the lyric when the downloaded song is still the one being sung
        if (song != null && song.id == singContext.song?.id) {
            AppLog.logLabelEvent(
                "live_song",
                "audience download success: ${singContext.song!!.id} "
            )
            // The launch is bound to the fragment's lifecycle and is cancelled when that lifecycle
            // is destroyed.
            fragment.lifecycleScope.launch {
                fragment.run {
                    DownloadSongCoroutine(
                        this,
                        singContext
                    )
                }.invoke()
            }
        } else {
            // postValue lets this clean-up run off the main thread.
            fragment.chooseViewModel.readySongForAudience.postValue(null)
            fragment.listenerLyricManager.hideAudienceLyric()
        }
    }
}
