/*
 * Keeps the sing-preview state for the song that `singRepository.currentSong` holds, exposing it
 * as LiveData and plain fields. Setup methods copy values from that song and from `AudioParameter`
 * into LiveData. These cover volumes, the effect adapter, the video player and the list of
 * animation templates. Every song-dependent read goes through the `song` getter, so it sees
 * whatever song the repository holds at call time. Query methods derive counts and flags from the
 * same song, the lyric and the config.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.data.bean.SingScore
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.SongPhraseScore
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.playback.mvcover.MvAnimationController
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.audio.SongVolumeCacheData
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate0
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate16
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate32
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate48
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate64
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate65
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate66
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate80
import com.telmezo.android.renvolix.section.singnew.bean.getTemplate96
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.AiChorusConfig
import com.telmezo.android.renvolix.section.song.ProgressListener
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.SongUtils
import com.telmezo.android.renvolix.utils.runCoroutine
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.MidiUnit
import kotlin.math.roundToInt

class SingPreviewViewModel :
    ViewModelWithExceptionHandler(),
    SongEffectPreviewAdapter.SongEffectAdapterListener,
    CustomEffectView.CustomEffectListener,
    KaraDspEngine.PlayerDataCallback,
    PlayerDataCallback,
    KaraDspEngine.DropVocalDataCallback {

    /**
     * Parses the song's phrase-score JSON into a map keyed by absolute line index, then walks
     * lyric lines offset by `realClipStartPosition`. It counts those whose score reaches
     * `AiChorusConfig.getMaxDuration()`. It returns 0 when there is no lyric or the JSON parses to
     * null.
     */
    fun getSingCountMoreThan60(): Int {
        val lyrics = lyric.value?.lyricLineList ?: return 0
        val phraseScoreJson = song.phraseScore
        val phraseScoreType = object : TypeToken<Map<Int, SongPhraseScore>>() {}.type
        val phraseScoreObject =
            GsonHolder.getGson().fromJson<Map<Int, SongPhraseScore>?>(phraseScoreJson, phraseScoreType)
                ?: return 0
        var sum = 0
        // With start 3, end 5 and ten lyric lines, i = 0..2 checks keys 3, 4 and 5, and i = 3
        // gives 6, which breaks the loop; lines missing from the map are skipped.
        for (i in lyrics.indices) {
            val lines = song.realClipStartPosition + i
            if (lines > song.realClipEndPosition) {
                break
            }
            if (phraseScoreObject.containsKey(lines)) {
                val scoreObj = phraseScoreObject[lines] ?: SongPhraseScore(0F, 0, 0)
                if (scoreObj.score >= AiChorusConfig.getMaxDuration()) {
                    sum++
                }
            }
        }
        return sum
    }

    fun getSingerLevel() {
        // Nothing is requested when `playSubtype` is 2.
        if (song.playSubtype != 2) {
            runCoroutine {
                getPersonalRepository().openSingLevel(
                    song.localMvDuration / 1000
                )
            }
        }
    }

    fun headSetStatusChange(headSetOn: Boolean) {
        // The debounce applies only when all three conditions hold; with `stop_goal` of 5, an
        // unstarted player or `playAudioApi` of 1, the method does nothing.
        if (pokePlayer.playAudioApi != 1 &&
            stop_goal != 5 && sPlayerStarted
        ) {
            // A change 600 ms after the last recorded one returns early and keeps the old
            // timestamp; one 1500 ms later records the new time.
            if (System.currentTimeMillis() - headSetChangeTime <= 1000L) {
                return
            } else {
                headSetChangeTime = System.currentTimeMillis()
            }
        }
    }


    val song: Song
        get() = singRepository.currentSong

    val singRepository: SingRepository

    private val personalRepository: PersonalRepository
    private val lyric: MutableLiveData<Lyric>


    val updateLyric: MutableLiveData<Boolean>
    val vocalVolumePercent: MutableLiveData<Int>
    private val companyVolumePercent: MutableLiveData<Int>
    private val chorusVolumePercent: MutableLiveData<Int>

    val score: MutableLiveData<FloatArray>

    /**
     * Compared with 5 in `headSetStatusChange` to turn the headset debounce off.
     */
    var stop_goal: Int = 0
    lateinit var tagName: String

    var vipEffectChoised: MutableLiveData<Int> = MutableLiveData()
    var isVipMember: MutableLiveData<Boolean> = MutableLiveData()

    private val animationTemplates = MutableLiveData<List<MvAnimationTemplate>>()
    private val currentEffectSupportTone: MutableLiveData<Boolean>

    val showToneBuyBtn: MutableLiveData<Boolean>

    val vocalTipsButtonShow: MutableLiveData<Boolean>

    /**
     * 是否显示（新手）祈愿引导
     */
    var showWishGuide = false

    /**
     * Built once by `initEffectAdapter` and reused on later calls.
     */
    private var effectAdapter: SongEffectPreviewAdapter? = null

    private var mvAnimationController: MvAnimationController? = null

    /**
     * Chooses the second-edit branch in `initVolume`; while it is true, the zero-vocal branch for
     * video songs is never taken.
     */
    private var secondEdit = false

    /**
     * 是否自动保存录音
     */
    var isExperienceAutoSave = false

    val singScore: MutableLiveData<SingScore>
    val videoAutoSave: MutableLiveData<Boolean>
    var isTopActivity: Boolean = false

    val isDefaultConfig: MutableLiveData<Boolean>

    /**
     * Rebuilt with `animationTemplates` in `loadAnimationTemplates`, giving lookup by template id.
     */
    private val templateHashMap = HashMap<Int, MvAnimationTemplate>()

    /**
     * Gates the headset debounce, together with `stop_goal` and `playAudioApi`.
     */
    private var sPlayerStarted = false

    var isSeek: Boolean = false

    var skillInfos: java.util.ArrayList<SkillMidiEvent>? = null
    var skillMidis: java.util.ArrayList<MidiUnit>? = null

    var isTakeVideo = false //是否拍摄视频
    var isToTakeVideo = false //是否在拍摄视频
    var isActivityRecreated = false

    /**
     * Time of the last headset change that passed the debounce, from `System.currentTimeMillis()`.
     */
    private var headSetChangeTime: Long = 0
    var tempTakeViewSong: Song? = null

    var videoWidth = 0
    var videoHeight = 0

    var volumeCacheData: SongVolumeCacheData? = null

    val updateVolumeData: MutableLiveData<Int>
    private val singVolumeCacheListener: SingVolumeCacheListener

    private val app: Context

    val pokePlayer: PokePlayer

    val stopTrackLiveData: MutableLiveData<Boolean>

    val songEffectParamsControlListener: ProgressListener

    fun initContext(activity: Activity) {
        setActivity(activity)
    }

    private val videoListener: VideoListener
    private val exoPlayerListener: ExoPlayerListener

    fun initAudioParam() {
        initVolume()
    }

    fun initVolume() {
        // The listener is set before `loadVolume` so that results from the load can reach it.
        getVolumeCacheControl().setListener(singVolumeCacheListener)
        getVolumeCacheControl().loadVolume(song.id, song.localMixType)
        // On a first edit of a video song with music source 1 or 2, the vocal is forced to 0 in
        // the LiveData, the player, the stored preference and the song together.
        if (song.isVideo && (song.musicSource == 1 ||
                    song.musicSource == 2) && !secondEdit
        ) {
            updateVolumeData.value = 0
            pokePlayer.setPreViewVolume(PokePlayer.PreViewType.VOCAL, 0f)
            AudioParameter.writePreVocal2Sp(0f)
            song.vocalVolume = 0
            song.preVoice = 0f
        } else if (secondEdit) {
            // With a shown gain of 0.8 and `preVoice` of 90, volume is 80 and voice is 72, so 72
            // is posted; with `preVoice` of 120, voice is 96 and the cap of 80 is posted.
            val currentVolume: Int =
                (AudioParameter.getShowVocalGain(secondEdit = true) * 100).toInt()
            val currentVoice: Int = (
                AudioParameter.preVoice * AudioParameter.getShowVocalGain(
                    secondEdit = true
                )
            ).roundToInt()
            updateVolumeData.value =
                if (currentVoice > currentVolume) currentVolume else currentVoice
        }
        // Accompaniment volume is posted only for supported sources, while the chorus volume is
        // always posted.
        if (SongUtils.isSupportedSource(song)) {
            companyVolumePercent.value = AudioParameter.preMusic
        }
        chorusVolumePercent.value = AudioParameter.preChorus
    }

    fun initEffectAdapter(): SongEffectPreviewAdapter? {
        // Uses the elvis-with-run idiom, so the adapter is constructed only when the field is
        // still null.
        effectAdapter ?: run {
            effectAdapter = SongEffectPreviewAdapter(
                app, this, 1,
                AudioUtils.isAiEffectEnabled(),
                checkSmartAvailableForCurrentSong(),
                song.canScore == 1 && song.score < 20.0,
                AudioParameter.effectId
            )
        }
        // Resets an out-of-range stored position to 0 before it indexes `audioEffects`; without
        // this the lookup below would throw.
        if (AudioParameter.effectPosition >= SongEffectPreviewAdapter.audioEffects.size) {
            AudioParameter.effectPosition = 0
        }
        val effectStyle =
            AudioEffectStyleEnum.getEnum(SongEffectPreviewAdapter.audioEffects[AudioParameter.effectPosition].id)
        // Unlike the adapter, this flag is recomputed on every call from the effect at the current
        // position.
        currentEffectSupportTone.value =
            AudioEffectParamController.getInstance().isEffectSupportToneAdjust(effectStyle)
        return effectAdapter
    }

    fun initVideo() {
        // Both listeners are attached before `prepare`, so events raised during preparation are
        // delivered.
        getExoPlayer().setAudioListener(exoPlayerListener)
        getExoPlayer().exoPlayer.addVideoListener(videoListener)
        // Throws a NullPointerException when the song has no video info or no path.
        getExoPlayer().prepare(song.videoInfo?.path!!)
        // Both volume arguments are set to 0.
        getExoPlayer().setVolume(0f, 0f)
    }

    fun isChallengeMode(): Boolean {
        return song.isChallenge
    }

    fun isUseAb(): Boolean {
        return song.isAbSong
    }

    fun isOnlyDefaultAlbum(): Boolean {
        // Returns false when no animation controller exists.
        return mvAnimationController != null && mvAnimationController!!.isCoverOnly
    }

    fun isCurrentSongInitialized(): Boolean {
        return singRepository.isInitialized
    }

    fun isAnimationStart(): Boolean {
        // Returns false when no animation controller exists.
        return mvAnimationController?.isPlaying2 ?: false
    }

    fun loadAnimationTemplates() {
        // Order matters: template 0 comes first when supported, so the list order is the order the
        // templates are published in.
        val templates = ArrayList<MvAnimationTemplate>()
        if (isSupportRecordVideo()) { // 支持全屏拍摄
            templates.add(getTemplate0())
        }
        // These songs get at most the single template that `getSenyongTemplate` returns, and none
        // of the fixed ones below.
        if (song.isSenyouSong) { // 尝鲜歌曲
            getSenyongTemplate()?.apply { templates.add(this) }
        } else {
            if (canShowMidiTemplate()) {
                templates.add(getTemplate16())
                templates.add(getTemplate32())
            }
            templates.add(getTemplate48())
            templates.add(getTemplate64())
            templates.add(getTemplate65())
            templates.add(getTemplate66())
            // Vocal type 4 adds template 80 and vocal type 5 adds template 96; any other type adds
            // neither.
            when (song.vocalType) {
                4 -> {
                    templates.add(getTemplate80())
                }
                5 -> {
                    templates.add(getTemplate96())
                }
            }
        }
        // The map is cleared so that ids from an earlier list do not remain; if two templates
        // share a tid, the later one is kept.
        templateHashMap.clear()
        templates.forEach {
            templateHashMap[it.tid] = it
        }
        animationTemplates.value = templates
    }

    fun isValidFirstRecommend(): Boolean {
        // All conditions must hold for a true result: the A/B switch, a present canary config with
        // publish type 2, an uploadable song, and `firstRecommend` equal to 1 on the profile. A
        // null canary or a null profile extra gives false.
        return if (enableMVPublishABTest())
            ConfigManager.getClientConfig().canary?.let {
                it.mvPublishType == 2 && song.isEnoughToUpload &&
                        AccountManager.getProfileExtra()?.firstRecommend == 1
            } ?: false
        else
            false
    }
}
