/*
 * Forwards each value from an avatar download flow to the view model. The pair's first number
 * becomes the avatar's download status, then useOrDownloadAvatar re-checks that status against the
 * tracked ids and the local file, and the result is logged.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import kotlinx.coroutines.flow.FlowCollector

class AvatarDownloadCollector(
    private val avatar: SingAvatarResource,
    private val model: LandscapeSongLyricMidiViewModel
) : FlowCollector<Pair<Int, Int>> {

    suspend fun updateDownloadStatus(pair: Pair<Int, Int>) {
        avatar.downloadStatus = pair.first
        model.useOrDownloadAvatar(avatar)
        model.logEvent("useOrDownloadAvatar downloadSingAvatar end: ${avatar.downloadStatus}", avatar)
    }

    override suspend fun emit(value: Pair<Int, Int>) {
        updateDownloadStatus(value)
    }
}
