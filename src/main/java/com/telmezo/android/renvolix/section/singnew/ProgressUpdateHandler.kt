/*
 * On each tick, sums the five download progress parts and posts the total to the view model's load
 * progress, capped at 99.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper

class ProgressUpdateHandler internal constructor(
    private val songRepository: SongDownloadHelper,
    private val viewModel: SingMainViewModel
): (Long) -> Unit {

    override fun invoke(l: Long) {
        val totalProgress = songRepository.musicProgress + songRepository.guideProgress +
                songRepository.midiProgress + songRepository.lyricProgress + songRepository.voiceGuideProgress
        // Reported progress stays at 99 at most
        if (totalProgress < 100) {
            // For example, 60+20+10+5+3 posts 98, while any sum of 100 or more posts 99.
            viewModel.loadProgress.postValue(totalProgress.toInt())
        } else {
            viewModel.loadProgress.postValue(99)
        }
    }
}
