/*
 * Holds the state of a song preview screen as LiveData and plain fields, and provides the checks
 * and actions the screen calls before saving or publishing. Auto-save eligibility and the
 * smart-effect membership gate run ordered checks that return early, and the gate pauses playback
 * and posts the effect id to vipEffectChoised. Lyrics are fetched through SongDownloadHelper,
 * decoded on an io thread and posted to the lyric LiveData on the main thread. That subscription
 * is kept in disposable, which onCleared clears. Preview progress is measured against the
 * cutStart–cutEnd window, and the edit type and publish A/B check are derived from secondEdit,
 * refer and the song's vocalType.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.section.playback.mvcover.MvAnimationController
import com.telmezo.android.renvolix.section.save.AutoSaveManager
import com.telmezo.android.renvolix.section.save.SongAutoSaveClient
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.bean.MvAnimationTemplate
import com.telmezo.android.renvolix.section.singnew.preview.aichorus.lyric.AiChorusLyric
import com.telmezo.android.renvolix.section.singnew.preview.eq.EQConfig
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

/**
 * One instance acts as the listener for the effect adapter, the custom effect view and the player
 * and DSP data callbacks at the same time.
 */
class SingPreviewViewModel : ViewModelWithExceptionHandler(),
        SongEffectPreviewAdapter.SongEffectAdapterListener,
        CustomEffectView.CustomEffectListener,
        KaraDspEngine.PlayerDataCallback,
        PlayerDataCallback,
        KaraDspEngine.DropVocalDataCallback {
    var enterAIFragment = false

    var requestSongStateSucceed = false
    var saveFail = false
    val duration = MutableLiveData<Long>()
    val alignText = MutableLiveData<String>()
    val progressText = MutableLiveData<String>()
    val progressMs = MutableLiveData<Int>()
    val progressPercent = MutableLiveData<Int>()
    /**
     * vipEffectChoised receives the id of a smart effect that was blocked by
     * checkVipForEffectBeforeSave.
     */
    var customEffectClick = MutableLiveData<Boolean>()
    var vipEffectChoised = MutableLiveData<Int>()
    val mvDeleteError = MutableLiveData<Boolean>()
    /**
     * cutStart and cutEnd bound the preview window, and getCurrentSeek measures progress and
     * percent from them.
     */
    var cutStart = 0L
    var cutEnd = 0L
    var musicDuration = 0L
    var prepare_goal = 0

    /**
     * secondEdit is passed to the auto-save edit permission check, blocks the publish A/B test,
     * and yields edit type 1.
     */
    var secondEdit = false
    var immediatePublish = false;
    /**
     * videoAutoSave is set to true when checkStartAutoSave stops because the song is a video.
     */
    val videoAutoSave = MutableLiveData<Boolean>()
    /**
     * applyAutoSave must be true or checkStartAutoSave returns 7 before any other check runs.
     */
    var applyAutoSave = false


    val returnFromScore = MutableLiveData<Boolean>()
    var saveBtnEnable = MutableLiveData<Boolean>()
    var resingBtnEnable = MutableLiveData<Boolean>()
    var publishExpireNewBtnEnable = MutableLiveData<Boolean>()
    var publishExpireOldBtnEnable = MutableLiveData<Boolean>()
    var limitShareBtnEnable = MutableLiveData<Boolean>()
    var publishBtnEnable = MutableLiveData<Boolean>()
    var pagerItem = 0

    val animationTemplates = MutableLiveData<List<MvAnimationTemplate>>()
    val animationCurrentScene = MutableLiveData<MvAnimationTemplate>()
    var mvAnimationController: MvAnimationController? = null
    var clickedTemplate: MvAnimationTemplate? = null

    val playing = MutableLiveData<Boolean>()
    var playerRelease = MutableLiveData<Boolean>()

    val onPlayEndComplete = MutableLiveData<Boolean>()
    val playerToPrepare = MutableLiveData<Boolean>()
    var sPlayerStarted = false
    var sPlayerAvailable = false;
    val playerPrepared = MutableLiveData<Boolean>()
    val currentEffectSupportTone = MutableLiveData<Boolean>()

    val lyric = MutableLiveData<Lyric>()
    val companyVolumePercent = MutableLiveData<Int>()
    val chorusVolumePercent = MutableLiveData<Int>()
    val deviceVolumePercent = MutableLiveData<Int>()
    val showSmartEffect = MutableLiveData<Void>()
    val score = MutableLiveData<FloatArray>()
    val dropVocalData = MutableLiveData<Pair<FloatArray, FloatArray>>()
    val audioEffectLiveData = MutableLiveData<AudioEffect>()

    val defaultEqValues: List<EQConfig>
    val eqConfigs = MutableLiveData<List<EQConfig>>()
    val selectedEQIndex = MutableLiveData<Int>()
    val configChanged = MutableLiveData<Boolean>()

    /**
     * Holds the lyric download subscription, and onCleared clears it so a late result is not
     * delivered to a cleared model.
     */
    val disposable = CompositeDisposable()
    internal var dispose: Disposable? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The player is created with the application context on first access, so a screen that never
     * plays builds none.
     */
    val exoPlayer: ExoAudioPlayer by lazy { ExoAudioPlayer(app) }


    lateinit var localSong: LocalSong
    var aiChorusWrapperData: AiChorusLyric? = null
    var aiChorusLocalMusicPath: String? = null
    val aiChorusTempPcmPath: String

    var key: Int = 0

    var refer: String? = null
    val personalRepository: PersonalRepository
    var headSetChangeTime = 0L

    val audioErrorCode = MutableLiveData<Int>()

    /**
     * This is the context from App.getContext(), so the model keeps no reference to a screen
     * context through it.
     */
    val app: Context = App.getContext()
    lateinit var activity: Activity

    var effectAdapter: SongEffectPreviewAdapter? = null

    /**
     * When this is true and the earlier checks pass, checkStartAutoSave returns 5 without asking
     * AutoSaveManager or SongAutoSaveClient.
     */
    var isExperienceAutoSave = false
    /**
     * The first failing check decides the result: 7 auto-save not applied, 0 vocalType 3, 1 song
     * not enough to upload, 4 video, 2 edit permission not SUCCESS, 3 auto-save client running or
     * bound. It returns 5 either for the experience case or when all checks pass, so the order of
     * the checks decides which code a song that fails several of them gets.
     */
    fun checkStartAutoSave(): Int {

        if (!applyAutoSave) {
            AppLog.logDetail("auto_save", "start_fail", "dynamic_not_apply")
            return 7
        }

        if (song.vocalType == 3) {
            AppLog.log("auto_save", "start_fail_second_publish")
            return 0
        }

        if (!song.isEnoughToUpload) {
            UmengLogger.logEventWithParams("auto_fail", "reason", hashMapOf("reason" to "second"))
            AppLog.log("auto_save", "start_fail_enough_to_upload")
            return 1
        }

        if (song.isVideo) {
            videoAutoSave.value = true
            AppLog.log("auto_save", "start_fail_save_type_video")
            return 4
        }

        if (isExperienceAutoSave) {
            AppLog.log("auto_save", "start_success isExperienceAutoSave")
            return 5
        }

        val result = AutoSaveManager.getInstance().checkEditPermission(secondEdit)
        if (result != AutoSaveManager.EditState.SUCCESS) {
            AppLog.logEvent("auto_save", "start_fail",
                    hashMapOf("songId" to song.id.toString(),
                            "failState" to result.toString()))
            return 2
        }

        val client = SongAutoSaveClient
        if (client.state.isRunning || client.isBound()) {
            AppLog.log("auto_save", "start_fail_work_running")
            UmengLogger.logEventWithParams("auto_fail", "reason", hashMapOf("reason" to "autosaving", "state" to client.state.state.toString(), "isBound" to client.isBound().toString()))
            return 3
        }

        AppLog.log("auto_save", "start_success checkStartAutoSave")
        return 5
    }

    // 选中智能音效且未登录或不是会员时进行拦截：暂停播放并返回 true
    fun checkVipForEffectBeforeSave(effectId: Int): Boolean {
        // The event is recorded for every effect id, before the gate is evaluated.
        AppLog.recordEvent("sing", "preview", "check_vip", hashMapOf(
                "effectId" to effectId.toString(),
                "is_login" to AccountManager.isLoggedIn.toString(),
                "is_member" to AccountManager.isMember.toString()
        ))
        val accountManager = AccountManager
        // Only the SMART effect is gated. Any other id returns false without pausing, and a
        // logged-in member also gets false.
        if (effectId == AudioEffectStyleEnum.SMART.id) {
            if (!accountManager.isLoggedIn) {
                pause()
                vipEffectChoised.value = effectId
                return true
            } else if (!accountManager.isMember) {
                pause()
                vipEffectChoised.value = effectId
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Progress is reset to 0 before seeking and resuming, so the UI shows the start of the cut as
     * soon as playback restarts.
     */
    fun cut() {
        progressMs.value = 0
        seekTo(0)
        resume()
    }

    fun downloadLyric() {
        // Nothing is downloaded when the song has no lyric path, which also makes the later
        // lyricPath!! in the parameter map safe to reach.
        song.lyricPath ?: return
        disposable.add(SongDownloadHelper
                .getInstance(app).apply {
                    song.downloadSrc = "preview"
                }
                .getSongDownloadWithMix(song)
                .map {
                    // Runs on the io thread and reads the downloaded file into a Lyric. The local
                    // name lyric shadows the LiveData field only inside this map block.
                    val lyric = AesUtil.getDataWithTextpassword2(it.finalFilePath, Lyric::class.java, HashMap<String, String>().apply {
                        this["is_login"] = AccountManager.isLoggedIn.toString()
                        this["url"] = song.lyricPath!!
                        this["mv_id"] = song.id.toString()

                    }, "mv")

                    // Solo songs whose vocalType is not 4 get vocalMark -1 on every line. Chorus
                    // songs and vocalType 4 get marks from the owner, partner and vocal part data.
                    if (!song.isChorus && song.vocalType != 4) {
                        lyric?.lyricLineList?.forEach {
                            it.vocalMark = -1
                        }
                    } else {
                        lyric?.addVocalMark(
                                song.vocalLyricMark,
                                song.songOwner?.toLyricUser(),
                                song.songPartner?.toLyricUser(),
                                song.vocalLyricPart,
                                song.vocalType,
                                App.getContext()
                        )
                    }
                    // A null result throws here, and RxJava routes the exception to onError, which
                    // shows the error toast.
                    lyric!!
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            DebugLog.logDebug("downloadLyric err ${it.message}")
                            it.printStackTrace()
                            ToastUtils.toastErrorDefault(app, it)
                        },
                        onNext = {
                            if (it.meta.lyricSource == 2) {
                                // 此来源的歌词不更新
                            } else {
                                //正常处理逻辑
                                lyric.value = it
                                // Here lyric is the LiveData field, and updateLyric is set after
                                // it so observers of the flag see the new lyric.
                                updateLyric.value = true
                            }
                        }))
    }

    /**
     * For example, vocalType 2 on a first edit from any refer other than local_mv or
     * sing_preview_retry gives true, while vocalType 3 or any second edit gives false.
     */
    fun enableMVPublishABTest(): Boolean {
        return (song.vocalType == -1 ||
                song.vocalType == 0 ||
                song.vocalType == 2 ||
                song.vocalType == 4 ||
                song.vocalType == 5) && !secondEdit && (refer != "local_mv" && refer != "sing_preview_retry")
    }

    // 返回相对裁剪起点的进度，同时更新进度百分比
    fun getCurrentSeek(progress: Long): Long {
        // For example, with cutStart 1000, cutEnd 11000 and progress 6000, seek is 5000 and 50 is
        // posted as the percent. postValue lets this be called off the main thread.
        val seek = progress - cutStart
        progressPercent.postValue((seek * 100f / (cutEnd - cutStart)).toInt())
        return seek
    }

    /**
     * Returns null when no animation controller has been set.
     */
    fun getPlayImageList(): List<ImageInfo>? {
        return mvAnimationController?.getImageList()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * Gives 0 for a first edit and 1 for a second edit, and a sing_preview_retry refer overrides
     * both with 2. TextUtils.equals treats a null refer as no match.
     */
    fun getPreviewEditType(): Int {
        val editType = if (secondEdit) 1 else 0
        return if (TextUtils.equals(refer, "sing_preview_retry")) 2 else editType
    }

    fun getSenyongTemplate(): MvAnimationTemplate? {
        // The template is built only for a song whose id appears in the configured list, and the
        // first match wins. A null or empty list, or no match, returns null.
        val senyongSongs = ConfigManager.config.senyongSongs
        if (!senyongSongs.isNullOrEmpty()) {
            for (senyongSong in senyongSongs) {
                if (senyongSong.songId == song.id) {
                    // The cover path comes from the base directory, the song id and the version.
                    // For example, id 42 with version 3 gives <baseDir>/senyong/42_3.jpg.
                    val coverPath = StoragePaths.getBaseDir() + "/senyong/" + senyongSong.songId + "_" + senyongSong.version + ".jpg"
                    return MvAnimationTemplate(112, 8, 0, 2131886094,
                            senyongSong.name, 2131233462, coverPath)
                }
            }
        }
        return null
    }
}
