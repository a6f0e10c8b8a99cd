/*
 * Runs one singing session. It keeps lyric, score, volume and hint state in LiveData for the
 * screen, and it starts or pauses audio capture together with a polling progress timer. It also
 * reports sung songs and lyric feedback to the server. Starting goes through checkSongStart, which
 * chooses local playback or a download. advanceCountdown then posts startSingTask on mainHandler,
 * and changeSong clears that handler before restarting. Scores, countBean and singedCount are
 * shared reset state: changeSong zeroes them before each restart.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import logging.AppLogger
import com.telmezo.android.renvolix.common.log.EventLogger
import com.telmezo.android.renvolix.common.log.StatLogger
import com.telmezo.android.renvolix.common.network.ApiClient
import com.telmezo.android.renvolix.common.storage.StorageManager
import com.telmezo.android.renvolix.data.bean.ChallengeConfig
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.XFeedbackRequest
import com.telmezo.android.renvolix.data.bean.XSubFeedbackRequest
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.me.record.SingRecordManager
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.launchSafe
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.media.audio.NativeAudioCaptureNew
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import logging.TagLogger

class SingMainViewModel : ViewModelWithExceptionHandler(), IPokePlayerListener {

    companion object

    /**
     * Must be assigned before capturePause runs, or the lateinit access throws.
     */
    lateinit var captureNew: NativeAudioCaptureNew

    val app: Context = App.context

    var challengeConfig: ChallengeConfig? = null

    val lyricData = MutableLiveData<Lyric>()

    val currentScore = MutableLiveData<Double>()
    val currentScoreRate = MutableLiveData<Double>()
    val currentLineScore = MutableLiveData<Float>()


    /**
     * Set only by changeRecordMode; 0 picks the voice label and any other value picks the MV
     * label.
     */
    private var recordMode = 0

    val adViewHolderShow = MutableLiveData<Boolean>()

    val accVolumePercent = MutableLiveData<Int>()

    /**
     * Read and written from different threads, so a change made by capturePause is seen at once by
     * capture code.
     */
    @Volatile
    private var startWriting: Boolean = false

    /**
     * A value of 0 turns off the skip-to-end hint logic in checkShowSkipSingEndHint.
     */
    private var lastWordEndTime = 0L
    /**
     * Shortens the fixed 5000 ms countdown in advanceCountdown.
     */
    private var firstLyricTime = 0L
    private var singedCount = 0

    val bottomCurrentSelected = MutableLiveData<Int>()
    val bottomUgcGuideAvatarUrl = MutableLiveData<ImageInfo?>()

    private var showSkipSingEndHint = MutableLiveData<Boolean>()
    private val realStart = MutableLiveData<Boolean>()
    private val startTime = MutableLiveData<Long>()

    val audioErrorCode = MutableLiveData<Int>()

    private val songSkillMatchCount = MutableLiveData<SongExData>()

    private var disposable = CompositeDisposable()
    private var recordPageType: Int = -1

    // Posted after the countdown to begin singing
    private val startSingTask = Runnable { realStart() }

    fun capturePause() {
        captureNew.pause()
        stopProgressTimer()
        startWriting = false
    }

    /**
     * The same instance is cleared and then re-posted through songSkillMatchCount, so observers
     * receive this object each time, not a copy.
     */
    private var countBean = SongExData()

    private val mainHandler = Handler(Looper.getMainLooper())
    private var timerJob: Job? = null  // 计时器协程任务
    private var isTimerActive = false   // 计时器状态

    private var validSkipSingEnd: Boolean = false

    /**
     * 启动进度计时器
     */
    private fun startProgressTimer() {
        // Each call launches a new loop and overwrites timerJob, so stopProgressTimer can only
        // cancel the most recent one.
        timerJob = viewModelScope.launchSafe {
            AppLogger.logWithTag(TagLogger.tag("progress_timer"), "startProgressTimer")
            isTimerActive = true
            // Calls captureUpdateProgress roughly every 20 ms until the flag is cleared or the job
            // is cancelled during delay.
            while (isTimerActive) {
                delay(20L)  // 等待一个刷新周期
                captureUpdateProgress()
            }
        }
    }

    /**
     * 停止进度计时器
     */
    private fun stopProgressTimer() {
        // The flag is cleared and the job cancelled inside a launched coroutine, so a tick may
        // still run after this method returns.
        viewModelScope.launchSafe {
            AppLogger.logWithTag(TagLogger.tag("progress_timer"), "stopProgressTimer")
            isTimerActive = false
            timerJob?.cancel()
            timerJob = null
        }
    }

    fun changeRecordMode(mode: Int) {
        recordMode = mode
        // Only page type 2 swaps in a placeholder song with id 0, labelled by recordMode, and
        // passes 3 to selectSong.
        if (recordPageType == 2) {
            if (mode == 0) {
                selectSong(Song(0L, App.context.getString(R.string.Record_Voice)), 3)
            } else {
                selectSong(Song(0L, App.context.getString(R.string.My_MV)), 3)
            }
        }
    }

    fun changeSong() {
        if (App.isDebug()) {
            AppLogger.log("change song")
        }
        EventLogger.logEvent("sing", "change_song")
        val song = getSong()
        // Scores, skill counts and the sung count are reset before the restart, so the new attempt
        // starts from zero.
        song.score = 0.0
        currentScore.postValue(0.0)
        currentScoreRate.postValue(0.0)
        currentLineScore.postValue(0f)
        countBean.clear()
        songSkillMatchCount.postValue(countBean)
        singedCount = 0
        if (isLoaclSong()) {
            // Drops every pending callback on mainHandler, including startSingTask, so an old
            // countdown cannot start the restarted song.
            mainHandler.removeCallbacksAndMessages(null)
            startLocal(getSong(), restart = true)
        }
    }

    private val hasSelectedRange: MutableLiveData<Boolean> = MutableLiveData(false)


    private fun startSing(song: Song) {
        // The server is told only for a logged-in user, a valid song and a non-zero artistId; the
        // local record at the end is added in every case.
        if (AccountManager.isLoggedIn() && getSong().isValid() && getSong().artistId != 0L) {
            disposable.add(RxUtils.applySchedulers(
                    ApiClient.getApi().requestSingSong2(
                        if (getSong().vocalSourceMvId == 0L) {
                            null
                        } else {
                            getSong().vocalSourceMvId
                        },
                        getSong().id,
                        getSong().artistId,
                        AccountManager.currentUser?.uid,
                        getSong().score,
                        1,
                        getSong().duration.toLong())
            )
                    .subscribe(
                        {
                        },
                        {
                        }
                    )
            )
        }

        SingRecordManager.addRecord(song)
    }

    fun advanceCountdown() {
        val lyric = lyricData.value
        val isFullPlay = (lyric?.meta?.lyricSource == 2)

        if (!isFullPlay) {
            Looper.myQueue().addIdleHandler {
                false
            }
        }

        // For example, firstLyricTime 1200 gives a delay of 3800 ms before startSingTask runs.
        mainHandler.postDelayed(startSingTask, 5000L - firstLyricTime)
    }

    fun appLogDecrypt(mMidi: Midi?, mLyric: Lyric?, err: Throwable) {
        // Logs at most one event: a lyric error first; a MIDI error only when the lyric loaded,
        // the MIDI is null and a local MIDI path is set.
        if (mLyric == null) {
            EventLogger.logEventWithParams("sing", "init_lyric_error", HashMap<String, String>().apply {
                put("song_id", getSong().id.toString())
                put("error", err.message.toString())
            })
        } else if (mMidi == null && !TextUtils.isEmpty(getSong().localMidiPath)) {
            EventLogger.logEventWithParams("sing", "init_midi_error", HashMap<String, String>().apply {
                put("song_id", getSong().id.toString())
                put("error", err.message.toString())
            })
        }
    }

    fun checkShowSingLyricScaleGuide(): Boolean {
        // Returns true when the key has never been stored.
        return StorageManager.getPreferences().getBoolean("show_sing_lyric_scale_guide", true)
    }

    fun checkShowSkipSingEndHint(progressMs: Long, singMode: SingMode?) {
        // Does nothing until validSkipSingEnd is set; any mode other than NORMAL hides the hint.
        if (!validSkipSingEnd) {
            return
        }
        if (singMode != SingMode.NORMAL) {
            showSkipSingEndHint.value = false
            return
        }
        var progress = progressMs
        // Progress is measured from the start of the selected range
        if (hasSelectedRange.value == true) {
            // Example: range start 30000 ms and progressMs 95000 give progress 65000, which is
            // then compared with lastWordEndTime.
            progress -= startTime.value ?: 0L
        }
        // The value is written only when it flips, which avoids repeated notifications; a null
        // value matches neither branch.
        if (lastWordEndTime > 0L && progress - lastWordEndTime >= 0L && showSkipSingEndHint.value == false) {
            showSkipSingEndHint.value = true
        } else if (lastWordEndTime > 0L && progress - lastWordEndTime < 0L && showSkipSingEndHint.value == true) {
            showSkipSingEndHint.value = false
        }
    }

    fun checkSongStart(isTakeVideo: Boolean) {
        // Local songs start at once; other songs are downloaded first, and entering the download
        // is tracked.
        if (isLoaclSong()) {
            startLocal(getSong(), isTakeVideo = isTakeVideo)
        } else {
            startDownload()
            StatLogger.track("sing", "enter_download")
        }
    }

    fun feedbackNoLyric(context: Context) {
        val request = XFeedbackRequest()
        val list = ArrayList<XSubFeedbackRequest>()
        val subRequest = XSubFeedbackRequest()
        // The option id and the title are fixed constants sent with each no-lyric report.
        subRequest.id = 540005L
        subRequest.title = "\u6b4c\u8a5e\u3092\u8ffd\u52a0\u3057\u3066\u307b\u3057\u3044"
        list.add(subRequest)
        request.feedback_options = list
        request.artist = getSong().artist
        request.song_id = getSong().id
        request.song_name = getSong().name
        // The request is added to disposable, and both its result and its error are ignored.
        disposable.add(
            RxUtils.applySchedulers(ApiClient.getApi().requestXSongFeedback(request))
                .subscribe(
                    {
                    },
                    {
                    }
                )
        )
    }

}
