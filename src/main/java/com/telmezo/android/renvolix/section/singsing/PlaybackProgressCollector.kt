/*
 * Receives playback positions and pushes them to the fragment's player session LiveData and views.
 * Positions and the total are divided by 1000 before formatting. LiveData is posted from the
 * collecting coroutine, while view updates, lyric seeking and midi sync switch to the main
 * dispatcher.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.utils.formatPlaybackProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackProgressCollector(private val fragment: SingingGroundFragment) : FlowCollector<Long> {

    override suspend fun emit(value: Long) {
        // Negative positions are dropped entirely.
        if (value >= 0) {
            with(fragment) {
                playerSession.progressLiveData().postValue(value)
                val total = playerSession.totalDuration()
                val progressStr = formatPlaybackProgress(value / 1000, total / 1000)

                playerSession.progressTextLiveData().postValue(progressStr)
                // Truncated percent of the total: 45000 of 180000 gives 25.
                playerSession.progressPercentLiveData().postValue(((value.toDouble() * 100) / total.toDouble()).toInt())

                // postValue works from any thread, but views must be touched on the main thread,
                // hence the switch.
                withContext(Dispatchers.Main) {
                    mViewBinding.progressText.text = progressStr
                    mViewBinding.midiBottomProgressText.text = progressStr
                    mViewBinding.singProgressBar.progress = value.toInt()
                    lyricController.seekTo(value)
                    // 将回放进度同步到midiView
                    midiView?.updateSkillIndex(value)
                }
            }
        }
    }
}
