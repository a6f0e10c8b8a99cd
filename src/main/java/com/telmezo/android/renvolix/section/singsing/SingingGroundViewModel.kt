/*
 * Holds the state of a singing screen: LiveData fields for lyrics, MIDI, scores, countdown and
 * floating-view visibility, plus plain counters the screen changes directly. postSongResources
 * pulls lyric and MIDI data from the SingRepository, then scans the MIDI marks for paragraph-2
 * units and stores the first contiguous run's bounds in the song's localExtras. Network
 * subscriptions and the delayed hide runnable belong to this object and are released in onCleared.
 * File cleanup runs on the IO dispatcher, and the error path returns to the main thread to either
 * stop playback or finish the activity.
 */
package com.telmezo.android.renvolix.section.singsing

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.LocalExtraKeys
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.section.me.record.LocalSongRecord
import com.telmezo.android.renvolix.section.sing.download.SingDownloader
import com.telmezo.android.renvolix.section.singnew.SingGlobalState
import com.telmezo.android.renvolix.section.singnew.SingRepository
import com.telmezo.android.renvolix.section.singnew.bean.SingTrack
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.basic.media.score.SkillMidiEvent
import com.telmezo.basic.media.score.SongExData
import com.telmezo.basic.view.lyric.Lyric
import com.telmezo.basic.view.midi.Midi
import com.telmezo.basic.view.midi.MidiUnit
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2
import org.json.JSONObject
import java.io.File

class SingingGroundViewModel(private val singRepository: SingRepository) : ViewModelWithExceptionHandler() {

    var outSampleRate: Int = 48000

    /**
     * 无意义的数字，确保不需要进行一些特殊操作时~
     */
    var stopGoal = -1
    val midiLatency = MutableLiveData<Int>()
    /**
     * Read through the repository on every access, so it follows whatever song the repository
     * currently holds.
     */
    val song: Song get() = singRepository.currentSong()

    val isStartSing = MutableLiveData<Boolean>()

    val isHQ = MutableLiveData<Boolean>()
    var isPrior = MutableLiveData<Boolean>()
    val songSkillCount = MutableLiveData<SongExData>()
    val songSkillMatchCount = MutableLiveData<SongExData>()
    val phraseScoreJsonObject = JSONObject()

    var scoreEngineInited = MutableLiveData<Boolean>()
    val scoreInitError = MutableLiveData<Exception>()

    val lyricData = MutableLiveData<Lyric>()
    val lyric: Lyric? get() = lyricData.value
    val midiData = MutableLiveData<Midi>()
    val midi: Midi? get() = midiData.value

    val singScore = SingTrack()
    val countBean = SongExData()
    val skillInfos = HashMap<Int, SkillMidiEvent>()
    val currentScore = MutableLiveData<Double>()
    val currentLineScore = MutableLiveData<Float>()
    val currentScoreProgress = MutableLiveData<Double>()
    val totalScoreProgress = MutableLiveData<Double>()
    var noteIndex = 0

    val keyBackPressed = MutableLiveData<Boolean>()

    val disposables = CompositeDisposable()

    var hasCountdown = true
    val hideFloatingData = MutableLiveData<Boolean>()
    val mHandler = Handler(Looper.getMainLooper())
    /**
     * Posted on mHandler, whose main looper lets it set the LiveData value directly.
     */
    private val hideFloatingRunnable = Runnable { hideFloatingData.value = true }

    var showCountdown = MutableLiveData<Boolean>()

    var midiFlag: Int = 0

    val currentSingNote = MutableLiveData<MidiUnit>()       // 现在在唱的音符

    /**
     * index for midiRefrainPartTimes
     * 当前唱到次歌词文件的哪段
     *
     */
    var singedCount = 0
    /**
     * Start times of every paragraph-2 MIDI unit, appended by findMidiRefrainPart and indexed by
     * singedCount.
     */
    var midiRefrainPartTimes: MutableList<Long> = mutableListOf()

    var realFlag: Int = 0
    var realScoreRate: Float = 0.0f


    val animatePopView = MutableLiveData(-1)

    /**
     * Starts as null, so usedMediaRouter() reports false until a value is set.
     */
    val usedMediaRouter = MutableLiveData<Boolean>(null)

    /**
     * Returns the larger of the two AppResourceCache values while mScreenWidth returns the
     * smaller, so the pair stays the same whichever value is bigger.
     */
    val mScreenHeight: Int
        get() {
            val screenWidth = AppResourceCache.getMaxLines()
            val screenHeight = AppResourceCache.getTargetSdkVersion()
            return if (screenWidth > screenHeight) screenWidth
            else screenHeight
        }
    val mScreenWidth: Int
        get() {
            val screenWidth = AppResourceCache.getMaxLines()
            val screenHeight = AppResourceCache.getTargetSdkVersion()
            return if (screenWidth > screenHeight) screenHeight
            else screenWidth
        }

    val guideCoverGenderLiveData = MutableLiveData<Int>() // 关于导唱的性别
    val guideCoverFinishLiveData = MutableLiveData<Boolean>() // 导唱完成

    var restartPlayer = false
    var restartPlayerSeekMs = 0L
    @Volatile
    var hasSeek: Boolean = false
    var seekTarget = 0L // 普通 seek

    var logSeekTrackStartTime = 0L

    /**
     * A null or empty path or a missing file leaves nothing to delete.
     */
    fun clearCacheOnExitFinish() {
        viewModelScope.launch(Dispatchers.IO) {
            val recPath = song.recordAudioDataPath
            if (!recPath.isNullOrEmpty()) {
                val recFile = File(recPath)
                if (recFile.exists())
                    recFile.delete()
            }
        }
    }

    /**
     * Example: units starting at 10, 12, 20 with paragraphs 2, 2, 1 and durations 2, 3, 1 give
     * start 10000 and end 15000, and append 10000 and 12000 to midiRefrainPartTimes.
     */
    fun findMidiRefrainPart() {
        midiData.value?.mark?.let { mark ->
            var refrainDStartTime = 0L
            var refrainDEndTime = 0L
            var refrainDStart = -1
            var refrainDing = false
            mark.forEachIndexed { index, midiUnit ->
                if (midiUnit.paragraph == 2 && refrainDStart == -1) {
                    refrainDStart = index
                    refrainDStartTime = (midiUnit.start * 1000).toLong()
                    refrainDEndTime = refrainDStartTime + (midiUnit.duration * 1000).toLong()
                    refrainDing = true
                } else if (midiUnit.paragraph != 2) {
                    refrainDing = false
                } else if (refrainDing) {
                    refrainDEndTime = (midiUnit.start * 1000 + midiUnit.duration * 1000).toLong()
                }
                if (midiUnit.paragraph == 2) {
                    midiRefrainPartTimes.add((midiUnit.start * 1000).toLong())
                }
            }
            // With no paragraph-2 unit both extras are stored as 0; with a null mark nothing is
            // stored.
            song.localExtras.put(LocalExtraKeys.MARK_PARAGRAPH_D_START_TIME.toString(), refrainDStartTime.toString())
            song.localExtras.put(LocalExtraKeys.MARK_PARAGRAPH_D_END_TIME.toString(), refrainDEndTime.toString())
        }
    }

    /**
     * Sets LiveData values directly, so it belongs on the main thread; midiData must be set before
     * findMidiRefrainPart reads it.
     */
    fun postSongResources() {
        lyricData.value = singRepository.songResources().second
        midiData.value = singRepository.songResources().third
        findMidiRefrainPart()
    }

    /**
     * Scales against a base of 375 using mScreenHeight: with mScreenHeight 750 and size 10 it
     * returns 20.
     */
    fun ratioDP(size: Float): Int {
        return (mScreenHeight * (size / 375f)).toInt()
    }

    fun recordSing() {
        // The server call needs a logged-in user, a valid song and a nonzero artistId, but the
        // local record below is added in every case.
        if (AccountManager.instance.isLoggedIn() && song.isValid && song.artistId != 0L) {
            val requestSingSong = HttpManager.instance.getApi().requestSingSong(
                    if (song.vocalSourceMvId == 0L) null else song.vocalSourceMvId,
                    song.id.toLong(),
                    song.artistId,
                    AccountManager.currentUser?.uid,
                    song.score,
                    1,
                    song.duration.toLong(),
                    null)
            // Result and error are both ignored; keeping the subscription in disposables lets
            // onCleared cancel it.
            disposables.add(ResponseUnwrapper.unwrapOnMainThread(requestSingSong).subscribe({
            }, {
            }))
        }
        LocalSongRecord.addSong(song)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        // Removing every callback stops hideFloatingRunnable from firing after the ViewModel is
        // cleared.
        mHandler.removeCallbacksAndMessages(null)
    }

    fun flushSingScore() {
        // The trimmed track replaces any earlier entry stored under this song id.
        singScore.trim()
        singRepository.singScores()[song.id.toString()] = singScore
    }

    fun removeHideFloatingRunnable() {
        mHandler.removeCallbacks(hideFloatingRunnable)
    }

    fun setSongNeedShowScore(enable: Boolean) {
        SingGlobalState.enabled = enable
    }

    fun startHideFloatingRunnable() {
        // Removing first makes repeated calls restart the 4000 ms delay rather than queue several
        // hides.
        mHandler.removeCallbacks(hideFloatingRunnable)
        mHandler.postDelayed(hideFloatingRunnable, 4000)
    }

    var headsetDisposable: Disposable? = null


    var headSetChangeTime = 0L

    /**
     * 连接 MediaRouter
     */
    fun usedMediaRouter(): Boolean {
        // Null and false both give false.
        return usedMediaRouter.value == true
    }


    /**
     * Whatever the cleanup does, the finally block ends on the main thread by calling stopFunc if
     * PokePlayer is working, else finishing the activity; a null activity finishes nothing.
     */
    fun onErrorClearMusicFileFinish(activity: Activity?, stopFunc: () -> Unit) {
        // 删除可能可以播放的文件
        viewModelScope.launch(Dispatchers.IO) {
            try {
                AppLog.logValueEvent("sing", "error_clear_music_file", song.id.toString())
                val path = song.localMusicPath ?: ""
                // Falls back to the downloader's path built from musicPath when localMusicPath is
                // null or empty.
                val localPath = if (path.isEmpty()) {
                    SingDownloader.getInstance(App.getContext()).buildMusicFilePath(song.musicPath ?: "")
                } else {
                    path
                }
                if (localPath.isNotEmpty()) {
                    val musicFile = File(localPath)
                    // Only an existing, non-empty regular file is deleted; anything else is logged
                    // as false.
                    val deletedSuccess = if (musicFile.isFile && musicFile.exists() && musicFile.length() > 0)
                        musicFile.delete()
                    else
                        false
                    AppLog.logEvent("sing", "error_clear_music_file_success", kotlin.collections.HashMap<String, String>().apply {
                        put("result", deletedSuccess.toString())
                        put("path", localPath)
                    })
                }
            } catch (ex: Throwable) {
                // Failures are only logged, so the finally block still runs.
                Logger2.d(ex)
            } finally {
                // stopFunc and finish act on UI, hence the switch to Main.
                withContext(Dispatchers.Main) {
                    if (PokePlayer.getInstance().isWorking) {
                        stopFunc()
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
    }

}
