/*
 * Drives one singing session: it re-downloads the current song, starts, pauses, resumes and stops
 * singing, and reports each step to analytics and logging. The SingState held in state selects
 * what switchRecordMode and toggleSing do. stop is the shared exit path for every stop reason: it
 * fixes the recorded length, stores the trimmed score, releases audio focus and records counters.
 * Download work and its 100 ms progress ticker are kept in downLoadComposite so the ticker ends
 * when the download finishes or fails. The lateinit fields must be assigned before any of these
 * methods runs.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.FirebaseLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.bean.SingTrack
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.utils.TimeUtils
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import logging.Logger2
import schedulers.IoScheduler
import mainthread.MainScheduler
import app.logging.LogcatRecorder

class SingMainViewModel(application: Application) : ViewModelWithExceptionHandler(application),
    IPokePlayerListener {

    /**
     * Reasons passed to stop(); the chosen one is kept in stop_goal and sent as the label of the
     * "sing"/"stop" analytics event.
     */
    companion object{
        const val STOP_BY_EXIT: Int = 0

        const val STOP_BY_END: Int = 1

        const val STOP_BY_CHANGE_MIC: Int = 2

        const val STOP_BY_NEXT_PHRASE: Int = 3

        const val STOP_BY_CHANGE_PROGRESS: Int = 4
        const val STOP_BY_SKIP_SING_END: Int = 5
    }

    private lateinit var app: Context
    private lateinit var singRepository: SingRepository
    private lateinit var mainHandler: Handler

    lateinit var state: MutableLiveData<SingState>
    var showSkipSingEndHint = MutableLiveData<Boolean>(false)
    /**
     * Last reason given to stop(); only STOP_BY_EXIT and STOP_BY_END make stop() log the xRun
     * count.
     */
    private var stop_goal = STOP_BY_EXIT
    private lateinit var focusChangeListener: AudioManager.OnAudioFocusChangeListener
    private lateinit var singScore: SingTrack
    private lateinit var startSingTask: Runnable
    private var recordMode = 0
    /**
     * Latches after the first uploadErrorLog call that passes the config check, so the recorder is
     * stopped at most once per view model.
     */
    private var hasLogError = false
    private lateinit var downLoadComposite: CompositeDisposable


    fun startRedownload(owner: LifecycleOwner) {
        if (App.isDebug()) {
            DebugLog.logDebug("start re download")
        }

        // These holders are handed to LoadSongDataFunction, and the error handler reads whatever
        // they contain when it calls appLogDecrypt.
        val mLyric = Ref.ObjectRef<Lyric>()
        val mMidi = Ref.ObjectRef<Midi>()
        val downloadHelper = SongDownloadHelper.getInstance(app)

        downLoadComposite.e()
        // Ticks every 100 ms into ProgressUpdateHandler until it is disposed on download success
        // or error.
        val progress: Disposable = Observable.interval(
                100, TimeUnit.MILLISECONDS
            )
            .subscribe(ProgressUpdateHandler(downloadHelper, this) )
        downLoadComposite.c(progress)

        val startTime = System.currentTimeMillis()
        // On failure this logs a failed result and posts -100 to loadProgress; on success it logs
        // the elapsed time, updates the toolbar and reloads the song.
        downLoadComposite.c(
            downloadHelper.getSongObservableDefault(
                song.apply { downloadSrc = "singmain_re" }, isAbSong = song.isAbSong
            )
                .g(LoadSongDataFunction(mLyric, startTime, mMidi, this))
                .k(IoScheduler.get())
                .h(MainScheduler.get())
                .subscribeBy(onError = {
                    appLogDecrypt(mMidi.element, mLyric.element, it)
                    Logger2.error("download song fail: " + it.message)
                    it.printStackTrace()

                    SingLogger.logDownloadResult(
                        false, System.currentTimeMillis() - startTime, song, false, "main"
                    )
                    progress.dispose()
                    loadProgress.postValue(-100)
                }) {
                    DebugLog.logDebug("download song complete: $song")
                    SingLogger.logDownloadResult(
                        true, System.currentTimeMillis() - startTime, song, false, "main"
                    )
                    progress.dispose()
                    toolbarViewModel.title.value = song.name
                    toolbarViewModel.subtitle.value = song.artist
                    // Reload comes last, after the ticker has been disposed and the title and
                    // artist have been set.
                    this.reloadSong()
                }
        )
    }

    fun stop(goal: Int) {
        if (App.isDebug()) {
            DebugLog.logDebug("stop: goal:$goal")
        }

        stop_goal = goal
        // A skip is only counted when the skip hint is showing and the stop reason is STOP_BY_END.
        val skipEnd = showSkipSingEndHint.value == true && stop_goal == STOP_BY_END

        // reset localMvDuration here
        if (skipEnd) {
            // localAccRate is a percentage. For example, a rate of 80 gives a scale of 0.8, so
            // 200000 of music becomes a localMvDuration of 250000.
            val speedScale = song.localAccRate / 100.0f
            song.localMvDuration = (musicDuration / speedScale).toLong()
        } else {
            val speedScale = song.localAccRate / 100.0f
            // Without a skip, the length runs up to the current progress, scaled the same way,
            // minus the phrase offset.
            song.localMvDuration = (musicProgress / speedScale).toLong() - song.phraseOffset
        }
        song.duration = musicDuration.toInt()
        singScore.trim()

        /**
         * update trackScore map after trim
         */
        singRepository.scoreMap().put(song.id.toString(), singScore)
        // Audio focus is abandoned and any queued startSingTask is removed, so a pending start
        // cannot run after the state becomes STOP.
        AudioUtils.abandonAudioFocus(app, focusChangeListener)
        state.value = SingState.STOP
        mainHandler.removeCallbacks(startSingTask)

        AnalyticsTracker.recordEvent( "sing", "stop", goal.toString(),
            HashMap<String, String>().apply {
                put("skip_end", skipEnd.toString())
                put("record_mode", recordMode.toString())
                put("music_duration", musicDuration.toString())
                put("music_progress", musicProgress.toString())
                put("local_mv_duration", song.localMvDuration.toString())
                put("score_lines", singScore.describe())
            })
        // captureStop also receives isStopForRestart and the skip flag.
        captureStop(isStopForRestart, skipEnd)

        if (stop_goal == STOP_BY_EXIT || stop_goal == STOP_BY_END) {
            // add counter
            SingLogger.logXRunCount(PokePlayer.getInstance().xRunCnt)
        }
        // new user sing duration
        if (ServerConfig.isNewUserWithin(1) && SingLogger.getDailySingCount() == 0) {
            // localMvDuration is divided by 1000 to get seconds, matching the 300 and 800 second
            // thresholds below.
            val addedDuration = song.localMvDuration / 1000L
            val originSingDuration: Long = StoragePrefs.getDefaultPrefs()
                .getLong("new_user_log_sing_duration", 0L)
            // Each event fires only on the stop that carries the stored total from below a
            // threshold to at or above it. For example, 250 + 60 crosses 300.
            if (originSingDuration < 5 * 60 && originSingDuration + addedDuration >= 5 * 60) {
                FirebaseLogger.reportFirstDaySing300Seconds()
            }
            // 20 * 40 is 800 seconds, the threshold named by reportFirstDaySing800Seconds.
            if (originSingDuration < 20 * 40 && originSingDuration + addedDuration >= 20 * 40) {
                FirebaseLogger.reportFirstDaySing800Seconds()
            }
            val editor = StoragePrefs.getDefaultPrefs().edit()
            editor.putLong("new_user_log_sing_duration", originSingDuration + addedDuration)
            editor.apply()
        }
    }

    fun switchRecordMode() {
        SingRecordConfig.resetRecordPreference()

        // INIT schedules start(false) after 500 ms unless recordMode is 1. Every active state
        // stops with STOP_BY_CHANGE_MIC. IDLE or null does nothing.
        when (state.value) {
            SingState.INIT -> {
                if (recordMode != 1) {
                    mainHandler.postDelayed({
                        start(false)
                    }, 500)
                }
            }
            SingState.PRE_SING -> stop(STOP_BY_CHANGE_MIC)
            SingState.PRE_SING_PAUSE -> stop(STOP_BY_CHANGE_MIC)
            SingState.SINGING -> stop(STOP_BY_CHANGE_MIC)
            SingState.STOP -> stop(STOP_BY_CHANGE_MIC)
        }
    }

    fun switchSong(owner: LifecycleOwner) {
        if (App.isDebug()) {
            DebugLog.logDebug("switch song")
        }

        AnalyticsTracker.logLabelEvent("sing", "switch_song")
        // Switching a song is just a labelled analytics event followed by the same re-download
        // path.
        startRedownload(owner)
    }

    fun toggleSing() {
        // SINGING pauses, and STOP or PRE_SING_PAUSE resumes. Any other state leaves playback
        // unchanged.
        when (state.value) {
            SingState.SINGING -> pause()
            SingState.STOP -> resume()
            SingState.PRE_SING_PAUSE -> resume()
        }
    }

    /**
     * 依正在录制的MV切换时长
     */
    fun updateTotalMusicDuration() {
        // Branches are checked in order, and each falls back to 1 when its duration is not
        // positive.
        viewModelScope.launch {
            when {
                musicSource.value == 3 -> {
                    // The configured maximum is multiplied by 1000. For example, 60 becomes 60000,
                    // and a configured 0 becomes 1.
                    val duration = ClientConfigManager.xConfig.recordVideoSettings.maxVideoDuration * 1000L
                    setTotalMusicDuration(
                        if (duration > 0.0) duration else 1L
                    )
                }
                hasSelectedRange.value == true && endTime.value != null && startTime.value != null -> {
                    // 已拉选范围
                    val duration = endTime.value!! - startTime.value!!
                    setTotalMusicDuration(
                        if (duration > 0.0f) duration else 1L
                    )
                }
                state.value != SingState.INIT && state.value != SingState.IDLE -> {
                    setTotalMusicDuration(
                        if (musicDuration > 0.0f) musicDuration else 1L
                    )
                }
                else -> {
                    // 本地已下载歌曲
                    val localMusicPath = song.localMusicPath
                    // A missing path, or an exception while reading the file duration, yields 1.
                    val duration = if (localMusicPath == null) 1L else runCatching { getLocalMusicDuration(localMusicPath) }.getOrNull() ?: 1L
                    setTotalMusicDuration(
                        if (duration > 0L) duration else 1L
                    )
                }
            }
        }
    }


    /**
     * 录制异常时, 开启上传log
     *
     *
     * 此时保存的本次录制log即可上传
     *
     */
    fun uploadErrorLog() {
        // The recorder is only stopped when config enables error log upload and it has not already
        // been done.
        if (!hasLogError && ClientConfigManager.xConfig.sing.uploadRecordErrorLog) {
            hasLogError = true
            LogcatRecorder.getInstance().stop()
        }
    }

    /**
     * Whether current score is valid for the new strategy
     */
    fun validHighScoreStrategy(): Boolean {
        // Only a song with oneDayFirstSing == 1 can qualify.
        if (song.oneDayFirstSing != 1) return false
        val result: Boolean = ServerConfig.isSingScoreEligible(2)
        // The default is the current time, so when the key is absent the elapsed time is about
        // zero and the time condition fails.
        val lastTime: Long = StoragePrefs.getDefaultPrefs().getLong(
            "last_enter_sing_score_time",
            System.currentTimeMillis()
        )
        // Passes once at least eight days have elapsed since the stored time; either this or
        // server eligibility is enough.
        val timeResult = System.currentTimeMillis() - lastTime >= TimeUtils.ONE_DAY * 8
        return result || timeResult
    }

    /**
     * 获取M音轨MV录制引导的MV
     */
    fun getMvGuideUgc() {
        // Delegates to the three-argument overload with the current song's id, guide MV id and
        // vocal semi MV id.
        getMvGuideUgc(this.song.id, this.song.singGuideSourceMVId, this.song.vocalSemiMvId)
    }
    
}
