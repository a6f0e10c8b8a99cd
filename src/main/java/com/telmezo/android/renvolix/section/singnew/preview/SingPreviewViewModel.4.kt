/*
 * Prepares a sung recording for saving from the preview screen, and manages the preview state the
 * screen reads. buildPreSaveParams copies the global AudioParameter settings, play type, photos,
 * clip bounds and log extras onto the Song. buildSaveAudioEffect and buildSaveEqConfig then turn
 * the chosen effect and EQ into the values that are saved. Other helpers pick animation templates,
 * grade the cumulative score on a background thread and load EQ presets into LiveData. Call
 * buildPreSaveParams before buildSaveAudioEffect: it resets the tone for non-members and writes
 * song.voiceTone, which the effect builder then compares against.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.media.AudioManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SingScore
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.audioeffect.AdjustEchoReverbParam
import com.telmezo.android.renvolix.media.audioeffect.AudioEffect
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.audio.SingVolumeCacheControl
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate64
import com.telmezo.android.renvolix.section.singnew.preview.eq.EQConfig
import com.telmezo.android.renvolix.section.singnew.preview.eq.EqConfigManager
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import pagepath.PathTracker

/**
 * Besides the preview logic, it receives effect-adapter, custom-effect and player/DSP data
 * callbacks, so the adapter and players can report back to one object.
 */
class SingPreviewViewModel : ViewModelWithExceptionHandler(), SongEffectPreviewAdapter.SongEffectAdapterListener, CustomEffectView.CustomEffectListener, PlayerDataCallback, KaraDspEngine.PlayerDataCallback, KaraDspEngine.DropVocalDataCallback {
    /** Parameters **/
    private lateinit var singRepository: SingRepository
    /**
     * Read only by isSecondEditAiChorus, together with the song's vocalType.
     */
    private var secondEdit: Boolean = false
    /** LiveData **/
    private lateinit var score: MutableLiveData<FloatArray>

    /**剧情视频**/
    private lateinit var animationTemplates: MutableLiveData<List<MvAnimationTemplate>>
    /**
     * Posted by changeCurrentSceneBySize. buildPreSaveParams reads its level to decide the play
     * type for logged-in non-members.
     */
    private lateinit var animationCurrentScene: MutableLiveData<MvAnimationTemplate>
    /**EQ**/
    private lateinit var defaultEqValues: List<EQConfig>
    /**
     * The list that selectedEQIndex points into. It stays empty until initEQ's background load
     * sets it on the main thread.
     */
    private lateinit var eqConfigs: MutableLiveData<List<EQConfig>>
    /**
     * An index of 0 or below means no EQ, so buildSaveEqConfig saves nothing.
     */
    private lateinit var selectedEQIndex: MutableLiveData<Int>

    /** Temp Object Field **/
    private lateinit var volumeCacheControlDelegate: Lazy<SingVolumeCacheControl>
    /**
     * Resolves the lazy delegate on first access, so volumeCacheControlDelegate must be assigned
     * before anything reads this.
     */
    private val volumeCacheControl: SingVolumeCacheControl
        get() = volumeCacheControlDelegate.value

    /**
     * When null, the reward-ad branch in buildPreSaveParams cannot match, so VIP-only effects fall
     * back to the default.
     */
    private var effectAdapter: SongEffectPreviewAdapter? = null
    /** Data Field **/
    private var enterAIFragment: Boolean = false
    /**
     * Keyed by template id; changeCurrentSceneByPref looks up the stored id here.
     */
    private lateinit var templateHashMap: HashMap<Int, MvAnimationTemplate>

    private fun isSecondEditAiChorus(): Boolean {
        // True only when secondEdit is set and vocalType is 4 or 5.
        return secondEdit && (song.vocalType == 4 || song.vocalType == 5)
    }

    private fun canShowMidiTemplate(): Boolean {
        // Requires a scorable song that is not a chorus. When previewEditType is above 0, only the
        // download cache counts. Otherwise an mvCache entry under the song id string or the
        // download cache is enough.
        return song.canScore == 1 && !song.isChorus && (if (previewEditType > 0) SongDownloadHelper.getInstance(App.getContext2()).isSongCached(song) else singRepository.mvCache.containsKey(song.id.toString()) || SongDownloadHelper.getInstance(App.getContext2()).isSongCached(song))
    }

    /**
     * The whole body sits in one try. A throw at any step is logged and the later steps are
     * skipped, so the song can be left partly filled.
     */
    private fun buildPreSaveParams(song: Song) {
        try {
            if (!AccountManager.isMember) {
                AudioParameter.setAudioTone(0)
                val effects = SongEffectPreviewAdapter.effects()
                val effect = effects[AudioParameter.getEffectPosition()]
                val rewardAdConfig = ConfigManager.xConfig.rewardAdExtraConfig
                // A rewarded effect is kept and its use is reported when its id is ad-supported
                // and the adapter still holds a reward. Otherwise a VIP-only effect falls back to
                // position 1 and the configured default id.
                if (rewardAdConfig?.effectAdSupport?.contains(effect.id) == true
                    && effectAdapter?.hasAdRewardToUse == true
                ) {
                    AdManager.reportRewardFeatureUse2("effect") {
                        //do nothing
                    }
                } else if (effect.isVipPrivate) {
                    AudioParameter.setEffectPosition(1)
                    AudioParameter.setEffectId(ConfigManager.xConfig.sing.defaultEffectId)
                }
            }

            val accountManager = AccountManager
            if (accountManager.isLoggedIn) {
                if (!accountManager.isMember) {
                    val scene = animationCurrentScene.value
                    // Only a logged-in non-member using a scene with level above 0 is forced to
                    // play type 1. Members keep whatever playType the song already had.
                    if (scene != null && scene.level > 0) {
                        song.playType = 1
                        song.playSubtype = 0
                    }
                }
            } else {
                // Logged-out users always get play type 2.
                song.playType = 2
                song.playSubtype = 0
            }
            if (song.playType == 1) {
                // The first play image becomes the cover, and the whole list is copied into
                // playPhotos. An empty or null list leaves both unchanged.
                playImageList?.takeIf { it.isNotEmpty() }?.let{
                    song.cover = it[0]
                    song.playPhotos = it.toMutableList()
                }
                if (song.isMidiTemplate || song.isLandscapeTemplate) {
                    // For MIDI templates, every photo's first valid URL is collected and passed as
                    // the removed list. A landscape-only template passes an empty list.
                    val removedHashSet = ArrayList<String>()
                    song.playPhotos?.let {
                        if (song.isMidiTemplate) {
                            for (image in it) {
                                image.firstValidUrl?.let { url ->
                                    removedHashSet.add(url)
                                }
                            }
                        }
                    }
                    updatePatchPlayPhotos(
                        song = song,
                        removedResourceList = removedHashSet,
                        isPlayPhotosOnline = true,
                        bgResource = singRepository.singBgLiveData.value,
                        avatarResource = singRepository.singAvatarLiveData.value
                    )
                }
            }
            // These reads come after the membership and effect fallbacks above, so the song stores
            // the adjusted values rather than the user's original picks.
            song.voiceTone = AudioParameter.getAudioTone()
            song.effectId = AudioParameter.getEffectPosition()
            song.effectKey = AudioParameter.getEffectId()
            song.alignShift = AudioParameter.getAlignShift()
            song.preReverb = AudioParameter.getPreReverb()
            song.preSpace = AudioParameter.getPreSpace()
            song.smartNoteIndex = AudioParameter.getSmartNoteIndex()
            song.vocalVoiceGain = AudioParameter.getCurrentVocalGain()
            song.lastSingTime = System.currentTimeMillis()
            App.mMsgHomeH5ExtraToPublish?.let {
                if (PathTracker.path.contains("msg_home>chat>mv>preview")
                    || PathTracker.path.contains("msg_home>chat>mv>record>preview")
                ) {
                    song.h5Extra = it.deepCopy().toString()
                }
            }
            App.mMsgHomeH5ExtraToPublish = null
            // fix local mv duration
            val accAudioDuration = PokePlayer.getInstance().accAudioDuration
            if (accAudioDuration > 0) {
                // Rescales the accompaniment length by the playback rate percent. For example,
                // accAudioDuration 60000 with localAccRate 120 gives 60000 / 1.2 = 50000. A
                // duration of 0 or less keeps the old localMvDuration.
                val accPlayRate = song.localAccRate / 100.0f
                song.localMvDuration = (accAudioDuration / accPlayRate).toLong()
            }

            // save clip start/end
            song.clipVideoStartTime = song.cutStart - song.phraseOffset
            song.clipAudioStartTime = song.cutStart
            // hasNotCut runs after clipAudioStartTime and localMvDuration are set above, so it
            // tests the values just written. An uncut recording stores end times of 0 instead of
            // real bounds.
            if (hasNotCut()) {
                song.clipAudioEndTime = 0L
                song.clipVideoEndTime = 0L
            } else {
                song.clipAudioEndTime = song.cutEnd
                song.clipVideoEndTime = song.cutEnd - song.phraseOffset
            }

            // event log extra
            SingLogger.logExtra["segment_type"] = song.segmentType.toString()
            song.eventLogExtra["guide_type"] = AudioParameter.getGuideState().toString()
            song.eventLogExtra.putAll(SingLogger.pageExtra)
            song.eventLogExtra.putAll(SingLogger.logExtra)
        } catch (e: Throwable) {
            Logger2.d(e)
        }
    }

    /**
     * Returns null if the effect lookup or parameter extraction throws.
     */
    private fun buildSaveAudioEffect(song: Song): AudioEffect? {
        var audioEffect: AudioEffect? = null
        try {
            val effects = SongEffectPreviewAdapter.effects()
            val effect = effects[AudioParameter.getEffectPosition()]
            val audioEffectStyleEnum = AudioEffectStyleEnum.getEnum(effect.id)
            val eqType = if (effect.id == AudioEffectStyleEnum.SMART.id)
                // Only the SMART style uses the saved smart EQ id; every other style uses the
                // STANDARD EQ.
                AudioEffectEQEnum.getEnum(AudioParameter.getSmartEffectId()) else AudioEffectEQEnum.STANDARD
            // Members keep their tone. Non-members keep it only when it is nonzero and equal to
            // song.voiceTone; otherwise 0 is used.
            val audioTone = if (AccountManager.isMember) AudioParameter.getAudioTone() else if (AudioParameter.getAudioTone() != 0 && AudioParameter.getAudioTone() == song.voiceTone) AudioParameter.getAudioTone() else 0
            audioEffect = AudioEffectParamController.getInstance().extractParam(audioEffectStyleEnum, eqType, audioTone)
            if (effect.id == AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id) {
                // Converts percent settings to fractions, for example a preReverb of 50 becomes
                // 0.5.
                val reverb = AudioParameter.getPreReverb() / 100.0f
                val space = AudioParameter.getPreSpace() / 100.0f
                AdjustEchoReverbParam.setParameter(audioEffect, reverb, space)
            }
        } catch (e: Throwable) {
            Logger2.d(e)
        }
        return audioEffect
    }

    private fun buildSaveEqConfig(): List<Int>? {
        try {
            // A null or non-positive index means no custom EQ.
            if (selectedEQIndex.value == null || selectedEQIndex.value!! <= 0) return null
            val e = eqConfigs.value
            // getOrNull returns null for an index past the list end, and also when the list is not
            // loaded yet.
            return e?.getOrNull(selectedEQIndex.value!!)?.values
        } catch (e: Throwable) {
            Logger2.d(e)
        }
        return null
    }

    /**
     * Picks the current template from the number of play images.
     */
    private fun changeCurrentSceneBySize() {
        // Does nothing until enterAIFragment is set.
        if (!enterAIFragment) return
        val templates = animationTemplates.value
        if (templates != null) {
            val allMVTemplates = templates.toMutableList()
            val size = playImageList?.size ?: 0
            when {
                // Zero to two images select the first template, three or more select
                // getTemplate64. postValue lets this run off the main thread.
                size <= 2 -> {
                    animationCurrentScene.postValue(allMVTemplates.first())
                }
                size >= 3 -> {
                    animationCurrentScene.postValue(getTemplate64())
                }
            }
        }
    }

    private fun changeCurrentSceneByPref(): MvAnimationTemplate? {
        // Returns the template for the stored id only when the id is positive and present in
        // templateHashMap. It posts nothing, so the caller must apply the result.
        val lastTemplateId = StoragePrefs.getPrefs().getInt("sing_preview_template_last", -1)
        if (lastTemplateId > 0 && templateHashMap.containsKey(lastTemplateId)) {
            return templateHashMap[lastTemplateId]
        }
        return null
    }

    private fun isFirstTimeLandscape(): Boolean {
        // Defaults to true while the key has never been written.
        return StoragePrefs.getPrefs().getBoolean("sing_preview_landscape_first", true)
    }

    private fun getAutoSaveLogExtra(): HashMap<String, String> {
        val logExtra = HashMap<String, String>()
        logExtra.putAll(SingLogger.logExtra)
        // Merge order is the reverse of buildPreSaveParams: pageExtra here overrides logExtra on
        // duplicate keys.
        logExtra.putAll(SingLogger.pageExtra)
        logExtra["mix_type"] = song.localMixType.toString()
        logExtra["acc_rate"] = song.localAccRate.toString()
        logExtra["score"] = song.score.toString()
        // Durations are in milliseconds and logged as seconds, for example 65000 becomes "65.0".
        // The align shift is converted the same way at voice_latency.
        logExtra["rec_duration"] = (song.localMvDuration / 1000.0f).toString()
        logExtra["song_duration"] = (song.duration / 1000.0f).toString()
        logExtra["effect_id"] = AudioParameter.getEffectPosition().toString()
        logExtra["play_type"] = song.playType.toString()
        logExtra["voice_latency"] = (AudioParameter.getAlignShift() / 1000.0f).toString()
        logExtra["voice_volume"] = AudioParameter.getPreVoice().toString()
        logExtra["voice_factor"] = AudioParameter.getVocalGain().toString()
        logExtra["acc_factor"] = AudioParameter.getAccGain().toString()
        logExtra["voice_tone"] = song.voiceTone.toString()
        logExtra["play_subtype"] = song.playSubtype.toString()
        logExtra["vocal_type"] = song.vocalType.toString()
        logExtra["vocal_lyric_part"] = song.vocalLyricPart.toString()
        logExtra["vocal_lyric_part"] = song.vocalLyricPart.toString()
        logExtra["auto_save"] = "1"
        logExtra["perform_type"] = SongUtils.getMusicSourceType(song.musicSource).toString()
        logExtra["segment_type"] = song.segmentType.toString()
        return logExtra
    }

    private fun hasNotCut(): Boolean {
        // True only when the audio clip starts at 0 and the cut span equals the full recording
        // length.
        return (song.clipAudioStartTime == 0L
                && (song.cutEnd - song.cutStart) == song.localMvDuration)
    }

    private fun isValidPath(): Boolean {
        // Only video songs with a non-empty path to an existing file count; audio-only songs
        // always return false.
        return if (song.isVideo) {
            val videoInfo = song.videoInfo
            !TextUtils.isEmpty(videoInfo?.path) && File(song.videoInfo?.path).exists()
        } else {
            false
        }
    }

    private fun initSingScore() {
        // JSON parsing and grading run on the IO dispatcher. Empty skill or MIDI strings leave the
        // current skillInfos and skillMidis unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            val skillInfo = song.skillInfo
            val midiUnit = song.midiUnit
            if (!TextUtils.isEmpty(skillInfo)) {
                val skillArrayList = GsonUtils.getInstance()
                    .fromJson<ArrayList<SkillMidiEvent>>(skillInfo, object : TypeToken<ArrayList<SkillMidiEvent>>() {}.type)
                skillInfos = skillArrayList
            }
            if (!TextUtils.isEmpty(midiUnit)) {
                val midiArrayList = GsonUtils.getInstance()
                    .fromJson<ArrayList<MidiUnit>>(midiUnit, object : TypeToken<ArrayList<MidiUnit>>() {}.type)
                skillMidis = midiArrayList
            }
            val singScore = SingScore()
            singScore.score = song.cumulateScoreRate
            when {
                // Maps the rate to a grade by ranges, upper bound exclusive except SSS. For
                // example, 0.85 falls in [0.82, 0.92) and gives SS. Anything above 1.0 or below
                // 0.32 ends in D.
                0.92 <= song.cumulateScoreRate && song.cumulateScoreRate <= 1.0 -> {
                    singScore.scoreText = "SSS"
                    singScore.smallResultId = R.drawable.vector_single_result_sss
                }
                0.92 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.82 -> {
                    singScore.scoreText = "SS"
                    singScore.smallResultId = R.drawable.vector_single_result_ss
                }
                0.82 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.72 -> {
                    singScore.scoreText = "S"
                    singScore.smallResultId = R.drawable.vector_single_result_s
                }
                0.72 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.62 -> {
                    singScore.scoreText = "A"
                    singScore.smallResultId = R.drawable.vector_single_result_a
                }
                0.62 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.52 -> {
                    singScore.scoreText = "B"
                    singScore.smallResultId = R.drawable.vector_single_result_b
                }
                0.52 > song.cumulateScoreRate && song.cumulateScoreRate >= 0.32 -> {
                    singScore.scoreText = "C"
                    singScore.smallResultId = R.drawable.vector_single_result_c
                }
                else -> {
                    singScore.scoreText = "D"
                    singScore.smallResultId = R.drawable.vector_single_result_d
                }
            }
            // Posted with postValue because this runs on an IO thread.
            singScore.let { score -> this@SingPreviewViewModel.singScore.postValue(score) }
        }
    }

    private fun initEQ() {
        // Presets load on IO and are set on Main. A null result leaves eqConfigs unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            EqConfigManager.getInstance().configs?.let { configs ->
                withContext(Dispatchers.Main) {
                    eqConfigs.value = configs
                }
            }
        }
        // Logged right away, without waiting for the launched load to finish.
        DebugLog.logDebug("defaultEQ:\n${GsonUtils.getInstance().toJson(defaultEqValues)}")
    }

    private fun isSupportRecordVideo(): Boolean {
        // Recording video is refused when the remote config disables it or the song's vocalType is
        // 3.
        return !ConfigManager.xConfig.recordVideoSettings.disableRecord && song.vocalType != 3
    }

    private fun onAudioFocusChange ( focusChange:Int){
        when (focusChange) {
            // Any of the three loss kinds pauses playback; every other focus change is only
            // logged.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT, AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                DebugLog.logDebug("audio focus changed: loss $focusChange")
                pause()
            }
            else -> DebugLog.logDebug("audio focus changed: other $focusChange")
        }
    }
}
