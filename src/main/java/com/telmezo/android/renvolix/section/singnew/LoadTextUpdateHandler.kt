/*
 * On each timer tick, posts a loading label built from the sum of five download progress parts:
 * for example, a sum of 42 gives "42% " followed by the loading string. Updates stop once the sum
 * passes 96.
 */
package com.telmezo.android.renvolix.section.singnew

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper

class LoadTextUpdateHandler internal constructor(
    private val songRepository: SongDownloadHelper,
    private val viewModel: SingMainViewModel
) : (Long) -> Unit {

    override fun invoke(tick: Long) {
        // A sum of 97 posts nothing and leaves the last label shown, while a sum of 96 still
        // posts.
        if ((songRepository.musicProgress + songRepository.guideProgress
                        + songRepository.midiProgress + songRepository.voiceGuideProgress
                        + songRepository.lyricProgress) > 96) {
            return
        }
        val progress = songRepository.musicProgress + songRepository.guideProgress +
                songRepository.midiProgress + songRepository.voiceGuideProgress + songRepository.lyricProgress
        viewModel.loadText.postValue(progress
                .toString() + "% " + viewModel.app
                .getString(R.string.text_loading))
    }
}
