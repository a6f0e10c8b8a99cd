/*
 * On each tick, posts a progress value made of a base of 10 plus the music, MIDI, lyric and
 * voice-guide progress from the download helper.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper

class ProgressUpdateFunction(private val songRepository: SongDownloadHelper,
                             private val viewModel: SongLoadViewModel) : Function1<Long, Unit> {
    override fun invoke(l: Long) {
        val total = 10 + songRepository.getMusicProgress() +
                songRepository.getMidiProgress() +
                songRepository.getLyricProgress() +
                songRepository.getVoiceGuideProgress()
        // Totals of 100 or more are capped at 99; for example, parts summing to 95 give 105, which
        // is posted as 99.
        if (total < 100) {
            viewModel.currentProgress.postValue(total)
        } else {
            viewModel.currentProgress.postValue(99)
        }
    }
}
