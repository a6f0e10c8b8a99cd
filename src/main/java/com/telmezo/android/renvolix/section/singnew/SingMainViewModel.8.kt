/*
 * Backs the singing screen: it holds the lyric, pitch, score, progress and hint state as LiveData
 * fields, and the screen observes them. It also makes a few network calls: it fetches video
 * stickers, reports a challenge start and reports the singer level. These calls read song data and
 * results from the rest of the class. The lateinit fields must be assigned before anything reads
 * them, and disposable must exist before getSingVideoActivitys subscribes into it. Values derived
 * from playback, such as musicProgress and musicDuration, are computed on each read rather than
 * stored.
 */
package com.telmezo.android.renvolix.section.singnew

import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.MvUgcGuideData
import com.telmezo.android.renvolix.data.bean.PatchFileSkill
import com.telmezo.android.renvolix.data.bean.SongChallengeStartRequestBody
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.LoadingDialogHelper
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.launchOnUI
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit
import io.reactivex.disposables.CompositeDisposable
import logging.Logger2
import org.json.JSONObject

class SingMainViewModel: ViewModelWithExceptionHandler(), IPokePlayerListener {

    /**
     * Read only through musicProgress here, which reports any value of zero or below as 0.
     */
    private var recordDuration: Long = 0

    var entraTimeStamp: Long = 0L

    /**
     * Volatile so a write from one thread, such as a player callback, is seen at once by a read on
     * another thread, such as the main thread.
     */
    @Volatile
    var hasSeek: Boolean = false

    var realScoreRate: Float = 0f

    var recordPageType: Int = 0

    var scoreViewShow: Boolean = false

    var seekTargetMs: Long = 0L

    var hasCountdown: Boolean = false

    private val personalRepository = PersonalRepository()

    /**
     * Bound to the main looper, so any Runnable posted here runs on the UI thread whichever thread
     * posts it.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Must be assigned before getSingVideoActivitys runs; otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposable: CompositeDisposable

    lateinit var downLoadComposite: CompositeDisposable

    val musicSource = MutableLiveData<Int>()

    //歌词
    val lyricData = MutableLiveData<Lyric>()

    //简谱
    val midiData = MutableLiveData<Midi>()

    val midiLatency = MutableLiveData<Int>()

    val hasLyric = MutableLiveData<Boolean>()

    val showLyric = MutableLiveData<Boolean>()

    //实时唱的音符
    val currentSingNote = MutableLiveData<MidiUnit>()

    //实时技能
    val currentSkill = MutableLiveData<PatchFileSkill?>()

    //实时得分
    val currentScore = MutableLiveData<Double>()

    //句末得分
    val currentLineScore = MutableLiveData<Float>()

    //实时得分率
    val currentScoreRate = MutableLiveData<Double>()

    val loadText = MutableLiveData<String>()

    val loadProgress = MutableLiveData<Int>()

    val recordText = MutableLiveData<String>()

    val showCountdown = MutableLiveData<Boolean>()

    val requestFocusFailed = MutableLiveData<Boolean>()

    val showHeadsetHintBubbleView = MutableLiveData<Boolean>()

    val progressText = MutableLiveData<String>()

    val progressPercent = MutableLiveData<Int>()

    //是否显示底部菜单
    val showingBottomMenu = MutableLiveData<Boolean>()

    val showChallengeCountdownWithType = MutableLiveData<Int>()

    //是否显示结束跳过提示框
    lateinit var showSkipSingEndHint: MutableLiveData<Boolean>

    lateinit var playerStop: MutableLiveData<Boolean>

    //歌曲是否真的开始播放
    var sPlayerRealStart: Boolean = false

    val realStart = MutableLiveData<Boolean>()

    val hasSelectedRange = MutableLiveData<Boolean>()

    val endTime = MutableLiveData<Long>()

    val scoreInitError = MutableLiveData<Exception>()

    val headSetChangeError = MutableLiveData<Boolean>()

    //mGuideCheckChanged 这里仅用作通知, 真实数据在界面自己维护
    val mGuideCheckChanged = MutableLiveData<Void?>()

    lateinit var reOpen: MutableLiveData<Boolean>

    val preloadSingGuideResource = MutableLiveData<Long>()

    private val _mvUgcGuide = MutableLiveData<MvUgcGuideData>()
    /**
     * Exposes the private mutable field as read-only LiveData, so only this class can set the
     * guide data.
     */
    fun getMvUgcGuide(): LiveData<MvUgcGuideData> {
        return _mvUgcGuide
    }

    val readyShowUgcGuideHint = UnPeekLiveData<Boolean>()

    //评分的jsonobject对象
    val phraseScoreJsonObject = JSONObject()

    //评分的引擎正常初始化
    var scoreEngineInited: Boolean = false

    //得到初始化评分打印信息
    lateinit var initScoreInfo: String

    lateinit var showVolumeHint: MutableLiveData<Int>

    //音准模块是否显示
    val showMidiContainer = MutableLiveData<Boolean>()

    //可提前演唱时间
    val earlyLimitTime: Long = 0L

    //会员可提前演唱时间
    val memberLimitTime: Long = 0L

    //历史得分对照
    lateinit var countBean: SongExData

    //上次上报开始唱歌的歌曲ID
    var lastReportCallMeSongId: Long = 0L

    val progressMs: MutableLiveData<Long> = MutableLiveData()

    val musicWholeDuration: MutableLiveData<Long> = MutableLiveData()

    val musicDuration: Long
        get() = captureNew.accAudioDuration

    val musicProgress: Long
        get() = if (recordDuration <= 0) {
            0
        } else {
            recordDuration
        }

    fun getOfficialGuide():MV?{
        // Returns null when there is no voice guide. Otherwise it builds a new MV on every call,
        // with a user showing the official name and a fixed avatar image, and with voiceGuide as
        // the video URL.
        if (hasVoiceGuide()) {
            val officalVoiceGuide = MV()
            val user = User()
            user.screenName = MvUgcGuideData.OFFICIAL_USER_NAME
            user.avatarUrl = ImageInfo(0, 0, 0, listOf("https://cdn.example/int/pic/1626321762_8e4dfae74c04a47fa6a52cadc7615469.png"))
            officalVoiceGuide.user = user
            officalVoiceGuide.videoUrl = voiceGuide
            return officalVoiceGuide
        }
        return null
    }

    fun getSingLyricScaleLevel(): Int {
        // Falls back to level 0 when the preference was never stored.
        return StoragePrefs.getDefaultPrefs().getInt("sing_lyric_size_level", 0)
    }

    fun getSingVideoActivitys(videoInscription: String?) {
        // The loading dialog is dismissed on both success and failure. A null success result posts
        // nothing, while an error posts null so observers can tell the fetch failed. Adding the
        // subscription to disposable lets clearing it cancel the request.
        disposable.add(HttpManager.api.getMvSticker(videoInscription)
            .unwrapOnMainThread()
            .subscribe({
                LoadingDialogHelper.dismiss()
                it?.let { videoEvents.postValue(it) }
            }, {
                LoadingDialogHelper.dismiss()
                videoEvents.postValue(null)
                Logger2.logMessage(it.message.toString())
            })
        )
    }

    var hasBeginSingAndConsumed: Boolean = false

    var recordMode: Int = 0

    /**
     * 当前歌词移动的偏移时间
     */
    var lyricPhraseOffset: Long = 0L

    var firstLyricTime: Long = 0L

    var headsetChangeWhenRecording: Boolean = false

    fun getChallengeStartApi() {
        // Returns at once outside challenge mode, so no request is sent.
        if (!isChallengeMode()) {
            return
        }
        viewModelScope.launchOnScope {
            // If challengeExtraParams fails to parse, the error is logged and the request still
            // goes out with a null extra object.
            val json = try {
                GsonUtils.getInstance()
                    .fromJson(song.challengeExtraParams, JsonObject::class.java)
            } catch (e: Exception) {
                Logger2.logError(e)
                null
            }
            HttpManager.api
                .singChallengeStart(SongChallengeStartRequestBody(song.challengeLevel, json))
                .unwrapWithCallbacks({ }, { })
        }
    }

    companion object

    var lyricScaleLevel: Int = 0

    var singedCount: Int = 0

    fun getSingerLevel() {
        // songs with play subtype 2 skip the level report
        if (song.playSubtype == 2) {
            return
        }
        launchOnUI {
            var duration = song.localMvDuration / DateUtils.SECOND_IN_MILLIS
            if (duration == 0L) {
                duration = (progressMs.value ?: 0L) / DateUtils.SECOND_IN_MILLIS
            }
            personalRepository.reportSingLevel(duration)
        }
    }
}
