/*
 * Backs the score screen shown after a song is sung: it holds the sung Song and its ScoreState,
 * plays short sound effects through a SoundPool, and drives saving and publishing. Saving runs in
 * two stages: startPublish(tag) prepares the shared PokePlayer, and its onPrepared callback hands
 * the song to a SingSaver whose progress, completion and failure are posted to progressPercent,
 * isComplete and isFailed. startPublish(luckId, uploadSite) fills in the remaining song fields and
 * passes the song to UploadManager. challengeResurrection and clickTryBtn make network calls and
 * post result codes to LiveData for the screen. Set activity and call initPlayer before any sound
 * or publish call; until then those calls do nothing.
 */
package com.telmezo.android.renvolix.section.sing

import android.app.Activity
import android.media.AudioManager
import android.media.SoundPool
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logDebug
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.SingChallengeResurrectionRequestBody
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.save.SingSaver
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.unwrapWithCallbacks
import com.telmezo.android.renvolix.widget.IndicatorSpan
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger2

/**
 * singRepository is read only once, to seed challengeConfig.
 */
open class SingScoreViewModel(singRepository: SingRepository) : BaseViewModel() {

    var activity: Activity? = null
    var hasInit: Boolean = false
    var isFirst = true

    /**
     * 0 首页
     * 1 录制结束
     * 2 详情
     * 3 测试
     * 4 导入音乐
     * 5 再拍一首
     */
    var visitSource: Int? = -1   // 访问来源
    /**
     * Each guide set runs from 0 to 1 in steps of 0.35. The last step stops at 1, because 0.7 +
     * 0.35 would give 1.05.
     */
    var guideDoubleLinePercent0 = 0f
    var guideDoubleLinePercent1 = 0.35f // 一格
    var guideDoubleLinePercent2 = .7f   // 两格
    var guideDoubleLinePercent3 = 1f    // 三格
    var guideTripleLinePercent0 = 0f
    var guideTripleLinePercent1 = 0.35f // 一格
    var guideTripleLinePercent2 = .7f   // 两格
    var guideTripleLinePercent3 = 1f    // 三格
    var feedback: Boolean = false       // 是从反馈页返回
    var isFromBtn = true   // 从按钮点击

    /**
     * A property named isFromBtn already compiles to a JVM getter isFromBtn(), so this function
     * needs a different JVM name to avoid a clash.
     */
    @JvmName("isFromBtnOf")
    fun isFromBtn(): Boolean = isFromBtn
    val progressPercent = MutableLiveData<Int>()
    private var soundPool: SoundPool? = null
    val isComplete = MutableLiveData<Boolean>()
    val isFailed = MutableLiveData<Boolean>()
    var song: Song? = null

    // The fields above in the call form of the score screen.
    @JvmName("isCompleteData") fun isComplete(): MutableLiveData<Boolean> = isComplete
    /**
     * Same reason as above: the isComplete/isFailed property getters and the song getter getSong()
     * already use these JVM names.
     */
    @JvmName("isFailedData") fun isFailed(): MutableLiveData<Boolean> = isFailed
    @JvmName("songOf") fun getSong(): Song? = song
    var isVideo = false
    private var tagName = "-1"
    var key = -1
    /**
     * onCleared only removes this model's listener from this player. It does not release the
     * player.
     */
    private val pokePlayer: PokePlayer = PokePlayer.getInstance()

    /**
     * These values are set synchronously at construction, so observers see false/false/0 before
     * any save begins.
     */
    init {
        isComplete.value = false
        isFailed.value = false
        progressPercent.value = 0
    }

    /**
     * Read once at construction. Later changes in the repository are not reflected here.
     */
    var challengeConfig: ChallengeConfig? = singRepository.challengeConfig
    private var personalRepository: PersonalRepository = EntryPointAccessors.fromApplication(App.context, PersonalProvider::class.java).personal
    // The score screen renders from scoreFlow: it starts at the empty ScoreState() (loading) and
    // takes each state set here.
    val scoreFlow = MutableStateFlow(ScoreState())
    /**
     * Renamed because getScoreState() below would clash with the default getter. A null assignment
     * is stored but leaves scoreFlow at its last state.
     */
    @get:JvmName("scoreStateValue")
    var scoreState: ScoreState? = null
        set(value) {
            field = value
            if (value != null) {
                scoreFlow.value = value
            }
        }
    /**
     * Created in the player's onPrepared callback and released in onCleared.
     */
    var saveWorker: SingSaver? = null
    //保存完成、准备发布
    var preparePublish = false
    /**
     * The property setter already compiles to setPreparePublish, hence the different JVM name.
     */
    @JvmName("preparePublishTo")
    fun setPreparePublish(value: Boolean) {
        preparePublish = value
    }

    fun getScoreState(): ScoreState? = scoreState
    /**
     * Receives the codes 1 to 5 posted by challengeResurrection.
     */
    val challengeStateChanged = MutableLiveData<Int>()
    var tryATrial = MutableLiveData<Boolean>()

    companion object {

        // buildScoreText returns this same builder every time and clears it at the start of each
        // call. Text returned by one call is therefore overwritten by the next call.
        private val spannableBuilder = SpannableStringBuilder()

        // Joins cScore, an optional split string, and bScore in that order. For example, "92", "/"
        // and "100" give "92/100"; an empty splitStr gives "92100". The c and b sizes are passed
        // as dip. The split size is cast to Int and passed without the dip flag, so it is taken as
        // pixels, while IndicatorSpan receives the unrounded float.
        fun buildScoreText(
                cScore: String, cScoreSize: Int, cScoreColor: Int,
                bScore: String, bScoreSize: Int, bScoreColor: Int,
                splitSize: Float, splitColor: Int, splitStr: String
        ): SpannableStringBuilder {

            val cSpannable = SpannableString(cScore)
            cSpannable.setSpan(AbsoluteSizeSpan(cScoreSize, true), 0, cScore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            cSpannable.setSpan(ForegroundColorSpan(cScoreColor), 0, cScore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val bSpannable = SpannableString(bScore)
            bSpannable.setSpan(AbsoluteSizeSpan(bScoreSize, true), 0, bScore.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            bSpannable.setSpan(ForegroundColorSpan(bScoreColor), 0, bScore.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableBuilder.clear()
            spannableBuilder.append(cSpannable)

            if (splitStr.isNotEmpty()) {
                val splitSpannable = SpannableString(splitStr)
                splitSpannable.setSpan(ForegroundColorSpan(splitColor), 0, splitStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                splitSpannable.setSpan(AbsoluteSizeSpan(splitSize.toInt()), 0, splitStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                splitSpannable.setSpan(IndicatorSpan(splitSize, splitColor), 0, splitStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableBuilder.append(splitSpannable)
            }

            spannableBuilder.append(bSpannable)
            return spannableBuilder
        }
    }

    /**
     * Does nothing if activity is null. The resource is loaded asynchronously at priority 1, and
     * callback receives the sample id once decoding finishes. The pool holds one load-complete
     * listener, so each call replaces the one set by the previous call.
     */
    private fun initStream(resId: Int, callback: (Int) -> Unit = {}) {
        val c = activity ?: return
        val streamId = soundPool?.load(c, resId, 1) ?: -1
        soundPool?.setLoop(streamId, 0)
        soundPool?.setVolume(streamId, streamVolume, streamVolume)
        soundPool?.setOnLoadCompleteListener { _, sampleId, _ -> callback(sampleId) }
    }

    /**
     * Used as both the left and right volume for every effect.
     */
    private var streamVolume = 0.4f

    /**
     * Callbacks post with postValue because they may arrive off the main thread.
     */
    private val pokePlayerListener = object : PokePlayerStatusListener {
        override fun onError(errorCode: Int, jsonMapStr: HashMap<String, String>) {
            isFailed.postValue(true)
            AppLog.logValueEvent("sing_save", "error", "player_prepare_fail_" + jsonMapStr["errorMsg"])
        }

        override fun onEvent(event: String, label: String, extra: HashMap<String, String>) {
            AppLog.logEvent(event, label, extra)
        }

        // The player is released as soon as preparation succeeds. A failure while copying the
        // cover to JSON is only logged, so the save still starts. song must be non-null here
        // because of the !!, and the saved tag is the tagName stored by startPublish(tag).
        override fun onPrepared(prepared: Boolean, streams: String) {
            AppLog.logLabelEvent("sing_score", "player_prepare_success")
            pokePlayer.release()

            try {
                song?.let {
                    it.originCover = GsonUtils.createGson().toJson(it.cover)
                }
            } catch (ignore: Throwable) {
                Logger2.e(ignore)
            }

            saveWorker = SingSaver(App.context, this@SingScoreViewModel.song!!, 1)
            saveWorker?.start(this@SingScoreViewModel.song!!.isVideo, key, false, object : SingSaver.SaveListener {
                override fun onProgress2(progress: Int) {
                    progressPercent.postValue(progress)
                }

                override fun onComplete() {
                    isComplete.postValue(true)
                }

                override fun onFailed(message: String) {
                    isFailed.postValue(true)
                    AppLog.logValueEvent("sing_save", "error", "score " + message)

                }
            })
            AppLog.logLabelEvent("sing_score", "publish_real_start_save")
            saveWorker?.save(tagName)
        }
    }

    /**
     * 0 and 5 map to "score_normal", as do 2; 1 maps to "score_upload" and 3 to "debug". Every
     * other value, including 4, -1 and null, maps to "".
     */
    val visitSourceText: String
        get() {
            val fromReRecord = visitSource == 0 || visitSource == 5
            return if (fromReRecord) "score_normal" else {
                when (visitSource) {
                    1 -> "score_upload"
                    2 -> "score_normal"
                    3 -> "debug"
                    4 -> ""
                    else -> ""
                }
            }
        }

    /**
     * Guarded by hasInit, so repeated calls keep the first pool. The pool plays at most 7 streams
     * at once.
     */
    fun initPlayer() {
        if (hasInit) {
            return
        }
        soundPool = SoundPool(7, AudioManager.STREAM_MUSIC, 0)
        hasInit = true
    }

    /**
     * True when the song is a challenge song, or when the score state reports a first challenge
     * success.
     */
    fun isChallengeMode(): Boolean {
        return song?.isChallenge == true || scoreState?.firstChallengeSuccess == true
    }

    fun isFromSing(): Boolean {
        return visitSource == 1
    }

    val isChallengeMode: Boolean
        @JvmName("challengeMode") get() = isChallengeMode()

    val isFromSing: Boolean
        @JvmName("fromSing") get() = isFromSing()

    /**
     * A null song counts as not long enough.
     */
    fun isLongEnough(): Boolean {
        return song?.isEnoughToUpload ?: false
    }

    /**
     * Drops the Activity reference before release so the model does not keep it alive.
     */
    override fun onCleared() {
        activity = null
        saveWorker?.release()
        pokePlayer.removePokePlayerListener(pokePlayerListener)
        super.onCleared()
    }

    /**
     * autoPause pauses every active stream in the pool.
     */
    fun pausePlayer() {
        soundPool?.autoPause()
    }

    /**
     * hasInit stays true afterwards, so a later initPlayer call does not create a new pool.
     */
    fun releasePlayer() {
        soundPool?.release()
    }

    /**
     * Each start call loads its sample again and plays it once (loop 0) at rate 1, and only when
     * sound is enabled. The other start calls work the same way.
     */
    fun startBackgroundPlayer() {
        if (App.isSoundEnabled()) {
            initStream(R.raw.score_bgm) {
                val playId = soundPool?.play(it, streamVolume, streamVolume, 0, 0, 1f)
                Logger2.tag("score").logDebug("bgm play $it -> $playId")
            }
        }
    }

    fun startCheerPlayer() {
        if (App.isSoundEnabled()) {
            initStream(R.raw.score_voice_cheer) {
                val playId = soundPool?.play(it, streamVolume, streamVolume, 0, 0, 1f)
                Logger2.tag("score").logDebug("cheer play $it -> $playId")
            }
        }
    }

    fun startNumberBeatPlayer() {
        if (App.isSoundEnabled()) {
            initStream(R.raw.score_voice_number_beat) {
                val playId = soundPool?.play(it, streamVolume, streamVolume, 0, 0, 1f)
                Logger2.tag("score").logDebug("beat play $it -> $playId")
            }
        }
    }

    fun startNumberRollPlayer() {
        if (App.isSoundEnabled()) {
            initStream(R.raw.score_voice_number_roll) {
                val playId = soundPool?.play(it, streamVolume, streamVolume, 0, 0, 1f)
                Logger2.tag("score").logDebug("roll play $it -> $playId")
            }
        }
    }

    fun startPanelRunPlayer() {
        if (App.isSoundEnabled()) {
            initStream(R.raw.score_voice_panel_run) {
                val playId = soundPool?.play(it, streamVolume, streamVolume, 0, 0, 1f)
                Logger2.tag("score").logDebug("panel play $it -> $playId")
            }
        }
    }

    /**
     * Returns false only when song is null. Returning true means only that preparation was
     * requested; the outcome arrives later through isComplete or isFailed. tag is stored for
     * onPrepared to use.
     */
    fun startPublish(tag: String): Boolean {
        if (song == null) {
            AppLog.logValueEvent("sing_score", "publish_error", "song_empty")
            return false
        }
        AppLog.logLabelEvent("sing_score", "publish_pre_start_save")

        tagName = tag

        val param = InitParam.Builder()
                .compatibleMode(SingRecordConfig.isRecordEnabled())
                .echoDataMode(0)
                .audioApi(SingRecordConfig.audioApi2)
                .isVocalReEdit(false)
                .useEchoVolInScore(false)
                .build()

        // This block runs once the player has been initialised. The listener is added here so it
        // is in place before prepare.
        pokePlayer.init(activity, param) {
            pokePlayer.addPokePlayerListener(pokePlayerListener)
            val song = this.song!!
            val localRecordPcmPath = song.localRecordPcmPath
            val localMusicPcmPath = StoragePaths.musicPcmPath

            // localMusicPcmPath is stored on the song only when a music file exists; otherwise an
            // empty string is stored.
            song.localMusicPcmPath = if (!song.localMusicPath.isNullOrEmpty())
                localMusicPcmPath else ""

            var prepareParam = PrepareParam()
            prepareParam = prepareParam.setIsRecordMode(false)
            prepareParam = prepareParam.setMusicPath(song.localMusicPath)
                    .setVocalPcm(localRecordPcmPath)
                    .setMusicPcm(localMusicPcmPath)
            // localAccRate is a percentage. For example, 100 gives speed 1.0 and 90 gives 0.9.
            prepareParam = prepareParam.setSpeed(song.localAccRate / 100f)

            AudioUtils.prepareWithAec(pokePlayer, prepareParam)
            AppLog.logLabelEvent("sing_score", "player_prepare")
        }
        return true
    }

    fun startSSSBlinkPlayer() {
        if (App.isSoundEnabled()) {
            initStream(R.raw.score_bgm_sss_blink) {
                val playId = soundPool?.play(it, streamVolume, streamVolume, 0, 0, 1f)
                Logger2.tag("score").logDebug("blink play $it -> $playId")
            }
        }
    }

    fun startSSSGravityPlayer() {
        if (App.isSoundEnabled()) {
            initStream(R.raw.score_bgm_sss_gravity) {
                val playId = soundPool?.play(it, streamVolume, streamVolume, 0, 0, 1f)
                Logger2.tag("score").logDebug("gravity play $it -> $playId")
            }
        }
    }

    /**
     * Only stops a player that is currently working.
     */
    fun stopPlayer() {
        if (pokePlayer.isWorking) {
            pokePlayer.stop()
        }
    }

    /**
     * Sends the next level from scoreState together with type. On success, type 1 and 2 post 1, 3
     * posts 5 and 4 posts 2; types 2 and 4 also refresh the ad config. On failure, only a
     * KaraHttpException with code 710 posts a value: 3 for type 2 and 4 for type 4. All other
     * outcomes post nothing.
     */
    fun challengeResurrection(type: Int) {
        launchWithScope(viewModelScope) {
            val response = HttpManager.api.singChallengeResurrection(
                    SingChallengeResurrectionRequestBody(
                            scoreState?.nextLevel?.level,
                            type
                    )
            )
            response.unwrapWithCallbacks({
                when (type) {
                    1 -> challengeStateChanged.postValue(1)
                    2 -> {
                        challengeStateChanged.postValue(1)
                        AccountManager.fetchAdConfig()
                    }
                    3 -> challengeStateChanged.postValue(5)
                    4 -> {
                        challengeStateChanged.postValue(2)
                        AccountManager.fetchAdConfig()
                    }
                }
            }, {
                if (it is KaraHttpException && it.code == 710) {
                    when (type) {
                        2 -> challengeStateChanged.postValue(3)
                        4 -> challengeStateChanged.postValue(4)
                    }
                }
            })
        }
    }

    /**
     * On success, marks the member score as used in the cached profile extra before posting true.
     * Any failure posts false.
     */
    fun clickTryBtn() {
        launchWithScope(viewModelScope) {
            val response = HttpManager.api.songMemberScoreTrial()
            response.unwrapWithCallbacks({
                AccountManager.getProfileExtra()?.hasUsedMemberScore = true
                tryATrial.postValue(true)
            }, {
                tryATrial.postValue(false)
            })
        }
    }

    /**
     * Does the final publish without preparing the player.
     */
    fun startPublish(luckId: String = "", uploadSite: String) {
        personalRepository.clearSingerFirstUpValue()
        song?.singUid = AccountManager.currentUser?.uid
        song?.localSingPublishLuckyId = luckId
        song?.let {
            SingLogger.logSingPublish(
                    source = "sing_score",
                    song = it,
                    uploadResult = 1,
                    hasUpdatePrivacy = false,
                    privacyType = 0,
                    ablum = -1,
                    collageId = "",
                    challengeId = "",
                    uploadSite = uploadSite)
        }
        // A sing time already set is kept; only 0 is replaced with the current time.
        if (song?.lastSingTime == 0L) {
            song?.lastSingTime = System.currentTimeMillis()
        }
        // For a duet, the current user fills whichever side is empty: the owner for type 1, the
        // partner for type 2.
        when (song?.vocalType) {
            1 -> if (song?.songOwner == null) {
                song?.songOwner = AccountManager.currentUser
            }
            2 -> if (song?.songPartner == null) {
                song?.songPartner = AccountManager.currentUser
            }
            else -> {

            }
        }
        val text = App.context.resources.getString(R.string.Sing_DefaultContent)
        // Vocal types 1 and 3 skip this block. For the listed types, first-recommend is set only
        // when canary mvPublishType is 2, the song is long enough, and the profile's
        // firstRecommend is 1.
        if (song?.vocalType == -1
                || song?.vocalType == 0
                || song?.vocalType == 2
                || song?.vocalType == 4
                || song?.vocalType == 5) {
            val canary = ClientConfigManager.getClientConfig().canary
            if (canary?.mvPublishType == 2) {
                if (song?.isEnoughToUpload == true) {
                    val extra = AccountManager.getProfileExtra()
                    if (extra?.firstRecommend == 1) {
                        song?.isUseFirstRecommend = true
                    }
                }
            }
        }
        // The default content string is used as the publish text.
        song?.let { UploadManager.publishSong(it, text, false, 1, "", "", "") }
    }
}
