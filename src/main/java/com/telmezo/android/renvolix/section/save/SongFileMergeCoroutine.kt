/*
 * Builds merger parameters for a pre-saved song and starts the player's merge. If the song has a
 * clip range, it first slices the vocal, music and, for AI chorus songs, guide PCM files. The
 * parameters include volumes, effect, alignment, pitch, speed, denoise, equalizer bands and the AI
 * chorus guide track with its mute lists. Merge progress is then observed elsewhere through
 * PokePlayer.mergedProgress.
 */
package com.telmezo.android.renvolix.section.save

import app.executor.FileUtils2
import com.telmezo.android.renvolix.data.bean.PreSaveSong
import com.telmezo.android.renvolix.media.EqualizerParam
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.MergerParam
import com.telmezo.android.renvolix.section.singnew.preview.eq.EqConfigManager
import com.telmezo.android.renvolix.utils.GsonUtils

internal class SongFileMergeCoroutine(
    private val preSaveSong: PreSaveSong,
    private val service: SongAutoSaveService,
) {

    suspend operator fun invoke() {

        //若存在截取的情况，则裁剪音频
        val clipStart = preSaveSong.song?.clipAudioStartTime ?: 0L
        val clipEnd = preSaveSong.song?.clipAudioEndTime ?: 0L
        // The clip bounds come from the constructor's preSaveSong, while the file paths come from
        // service.preSaveSong. Both are read together here.
        var pcmPath = service.preSaveSong?.pcmPath ?: ""
        val musicPath = service.preSaveSong?.musicPath ?: ""
        var aacPath = service.preSaveSong?.aacPath ?: ""
        val guidePath = service.preSaveSong?.song?.localAiChorusMusicPcmPath ?: ""
        // Slicing runs when either bound is positive. For example, with start 0 and end 30000,
        // only the end is set and slicing still happens.
        if (clipStart > 0L || clipEnd > 0L) {
            if (pcmPath.isNotEmpty()) {
                // Only the vocal path is replaced with the path returned by slicing.
                pcmPath = FileUtils2.slicePcm(
                    pcmPath,
                    clipStart,
                    clipEnd,
                    false,
                    "vocal_",
                )
            }

            if (musicPath.isNotEmpty()) {
                FileUtils2.slicePcm(
                    musicPath,
                    clipStart,
                    clipEnd,
                    true,
                    "music_",
                )

            }

            // The guide track is sliced only when it exists and the song is flagged as AI chorus.
            if (guidePath.isNotEmpty() && service.preSaveSong?.song?.isAiChorus == true) {
                FileUtils2.slicePcm(
                    guidePath,
                    clipStart,
                    clipEnd,
                    true,
                    "guide_",
                )

            }

        }

        // Speed is stored as a percentage and divided by 100, so 100 becomes 1.0F. Missing paths
        // are passed as empty strings.
        val pokeMergerInfo = MergerParam()
            .setVocalPath(pcmPath)
            .setMusicPath(musicPath)
            .setAACPath(aacPath)
            .setVocalVolume(preSaveSong.vocalVolume)
            .setMusicVolume(preSaveSong.musicVolume)
            .setAudioEffect(PreSaveSong.str2Effect(preSaveSong.effect))
            .setAlignShift(preSaveSong.alignShiftSize.toLong())
            .setPitch(preSaveSong.pitch)
            .setSpeed(preSaveSong.speed / 100F)
            .setDenoise(preSaveSong.song?.isDenoise == true)

        preSaveSong.eqValues?.also {
            // eqValues is a JSON array of integer gains, for example "[3,0,-2]".
            val valueList: List<Int> = GsonUtils.getInstance().fromJson(it, EqualizerListTypeToken().type)
            // Each gain is paired with the frequency at the same index. An index beyond the
            // frequencies list gets 0 Hz. The middle argument is fixed at 1.0.
            val equalizerParamList = valueList.mapIndexed { index, gain ->
                EqualizerParam(
                    EqConfigManager.frequencies.getOrElse(index) { 0 }.toDouble(),
                    1.0,
                    gain.toDouble()
                )
            }
            pokeMergerInfo.setEqualizerParams(ArrayList(equalizerParamList))
        }

        //在原始音量的基础上提高1.6倍增益
        pokeMergerInfo.setGuideVolume(
            service.preSaveSong?.song?.aiChorusVolume?.toFloat()?.div(
                100
            )?.times(1.6f) ?: 0F
        )
        // The guide volume set above is aiChorusVolume / 100 * 1.6, so 50 gives 0.8. A missing
        // volume gives 0.
        pokeMergerInfo.setGuidePath(guidePath)
        // A mute list that is not an ArrayList instance is replaced by an empty list. The same
        // applies to the guide mute list below.
        pokeMergerInfo.setVocalMuteList((service.preSaveSong?.song?.aiChorusMineMuteList as? ArrayList<Long>) ?: arrayListOf())
        pokeMergerInfo.setGuideMuteList((service.preSaveSong?.song?.aiChorusTailMuteList as? ArrayList<Long>) ?: arrayListOf())

        // Merging proceeds inside the player. Callers track it by polling mergedProgress, where a
        // negative value means failure.
        PokePlayer.getInstance().startMerge(pokeMergerInfo)
    }
}
