/*
 * Handles a finished music download. It stores the local path on the view model's song and in the
 * shared musicPath reference, and logs the song. It then prepares the player with echo
 * cancellation and signals that preparation has started.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.utils.AudioUtils
import kotlin.jvm.internal.Ref

class MusicDownloadSuccessHandler(
    private val viewModel: SingPreviewViewModel,
    private val musicPath: Ref.ObjectRef<String>,
    private val songPcmPath: String,
    private val songPath: String
) : (Song) -> Unit {

    override fun invoke(song: Song) {
        viewModel.song.localMusicPath = song.localMusicPath
        AppLog.logValueEvent("sing", "download_music_success", viewModel.song.localMusicPath ?: "")
        // The caller holds the same Ref, so it sees this path afterwards; a null path becomes
        // empty.
        musicPath.element = song.localMusicPath ?: ""
        SingLogger.logSong(viewModel.song)
        val param = PrepareParam()
            .setIsRecordMode(false)
            .setMusicPath(musicPath.element)
            .setVocalPcm(songPcmPath)
            .setMusicPcm(songPath)
            .setVocalMusicPath(viewModel.song.vocalPath ?: "")
            .setSpeed(viewModel.song.localAccRate / 100f)
        AudioUtils.prepareWithAec(viewModel.pokePlayer, param)
        // postValue lets this flag be set from a thread other than the main one.
        viewModel.playerToPrepare.postValue(true)
        // Durations of 60000 ms or more count as time_61_num, and shorter ones as time_59_num.
        UmengLogger.logEvent("sing", if (viewModel.song.localMvDuration >= 60000L) "time_61_num" else "time_59_num")
    }
}
