/*
 * Turns playback control events from a LiveSingSession into live sing state changes on the
 * fragment's view model, or into fragment actions for stop and retry.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.live.data.LiveSingState
import com.telmezo.android.renvolix.live.util.LiveSingSession

class PlayControlListener(private val fragment: BaseAvFragment<*>) :
    LiveSingSession.PlaybackListener {

    /**
     * Resuming posts a fresh Singing state object each time, while pausing posts the shared Pause
     * state.
     */
    override fun onPlayToggle(isPlay: Boolean) {
        if (isPlay) {
            fragment.viewModel.newLiveSingState(LiveSingState.LiveSingStateSinging())
        } else {
            fragment.viewModel.newLiveSingState(LiveSingState.LiveSingStatePause)
        }
    }

    override fun onRestart() {
        fragment.viewModel.newLiveSingState(LiveSingState.LiveSingStateRestart)
    }

    override fun onStop() {
        // Stopping changes no state here; it only opens the exit confirmation dialog.
        fragment.showExitConfirmDialog()
    }

    override fun onNext() {
        // Scene 0 is set for the next play before the Stop state is posted.
        fragment.chooseViewModel.setPlayNextScence(0)
        fragment.viewModel.newLiveSingState(LiveSingState.LiveSingStateStop)
    }

    override fun onRetry() {
        // Only a song whose last download failed is downloaded again
        fragment.downloadVM.repository.downloadSong.value?.let {
            if (it.second is DownloadStatus.ERROR) {
                // A null song in the pair ends the retry with nothing downloaded.
                it.first?.run {
                    val song = this
                    // The download source is tagged by whether the live is video or audio.
                    song.downloadSrc = if (fragment.viewModel.isVideo()) "redown_video"
                    else "redown_audio"
                    fragment.downloadVM.startDownLoad(
                        song, fragment.requireContext(), RetryChooseSongAction(
                            it,
                            fragment
                        )
                    ) {

                    }
                }
            }
        }
    }


}
