/*
 * Prepares a singing session in the background and publishes the result to observers through
 * LiveData, and tears the session down when a song has to be reloaded. prepareSing caches the
 * supplied lyric and MIDI and publishes the lyric state. It continues only if a local
 * accompaniment path exists or the song is flagged isNothing; it then builds an InitParam and runs
 * captureInit. Inside that callback it may set up scoring, then builds a PrepareParam and posts it
 * to songPrepareReady. For video takes, processLyricWithTakeVideo publishes the clip range, and
 * reloadSong clears pending main-thread work before releasing or stopping with goal 3.
 */
package com.telmezo.android.renvolix.section.singnew

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import com.telmezo.android.renvolix.section.singnew.broadcast.HeadsetPlugReceiver
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.singnew.cache.MidiCache
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.basic.media.audio.IPokePlayerListener
import com.telmezo.basic.utils.FileUtils
import com.telmezo.basic.view.lyric.Lyric
import app.eventbus.EventBusHelper
import app.logging.LogFolder
import app.logging.LogcatRecorder
import app.selection.RangeSelectedEvent
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * ViewModel for the sing screen that also implements IPokePlayerListener, so it can receive player
 * callbacks alongside its LiveData state.
 */
class SingMainViewModel : ViewModelWithExceptionHandler(), IPokePlayerListener {

    companion object

    /**
     * Set to true only by reloadSong, on the branch that calls release() directly instead of
     * stop(3).
     */
    private var isReaEnd = false

    /**
     * Any value other than 0 lets reloadSong take the release path, provided singing has not
     * started.
     */
    private var recordPageType = 0
    /**
     * Volatile because prepareSing resets it on an IO dispatcher thread rather than the main
     * thread.
     */
    @Volatile
    private var singComplete = false
    /**
     * Bound to the main looper; reloadSong drops every callback and message queued on it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    val isHQMusic = MutableLiveData<Boolean>()
    /**
     * Posted as true only when song.isEarly == 1 and song.isHq != 1, so an HQ song is never marked
     * as a prior song.
     */
    var isPriorSong = MutableLiveData<Boolean>() // 抢唱
    var isMemberLimitDMode = MutableLiveData<Boolean>()
    var isMemberLimitMode = MutableLiveData<Boolean>()
    val loadProgress = MutableLiveData<Int>()
    /**
     * Read by reloadSong: only an explicit true keeps a nonzero recordPageType from taking the
     * release path; null counts as not started.
     */
    private val isStartSing = MutableLiveData<Boolean>()

    /**
     * Set to 3 before release(), the same goal value that the other branch passes to stop(3).
     */
    private var stop_goal = 0
    /**
     * These three are posted together only for a video take that has no lyric, carrying
     * song.cutStart and song.cutEnd.
     */
    private val hasSelectedRange = MutableLiveData<Boolean>()
    private val startTime = MutableLiveData<Long>()
    private val endTime = MutableLiveData<Long>()
    /**
     * Passed to requestAudioFocus; focus changes are received but ignored.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { }

    /**
     * Runs on the IO dispatcher, so every result goes out with postValue. failFunc is called from
     * the finally block only when success is false at that point. An exception caught below sets
     * success to false.
     */
    private fun prepareSing(
        mSingContext: SingContext, restart: Boolean = false,
        isTakeVideo: Boolean = false, failFunc: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            if (App.isDebug())
                DebugLog.logDebug("prepareSing")
            AppLog.logLabelEvent("sing", "prepare_sing")
            // Nested launch, so effect parameters load concurrently and prepareSing does not wait
            // for them.
            viewModelScope.launch(Dispatchers.IO) {
                LoadEffectParamCoroutine(this@SingMainViewModel)
            }
            setLyricScaleLevel(getSingLyricScaleLevel())
            // Recorded as 1 when a wired headset is detected, otherwise 0.
            song.withEarPhone =
                if (HeadsetPlugReceiver.isWiredHeadsetOn(App.context2)) 1 else 0
            singComplete = false
            var success = true
            if (isTakeVideo) {
                musicSource.postValue(5)
            }
            // Both song and lyric are needed to cache; the MIDI cache key is built from song id
            // plus aimMixType, so the same song in another mix type gets its own entry.
            if (mSingContext.song != null && mSingContext.lyric != null) {
                if (App.isDebug()) DebugLog.logDebug("prepareSing: has lyric and midi")
                LyricCache.get().putLyricBySong(
                    mSingContext.song!!.id,
                    mSingContext.song!!.aimMixType,
                    mSingContext.lyric!!
                )
                mSingContext.midi?.let {
                    MidiCache.get().storeMidi(
                        mSingContext.song!!.id + mSingContext.song!!.aimMixType,
                        it
                    )
                }
                setLyricData(mSingContext)
                hasLyric.postValue(true)
                setFirstLyricTime(mSingContext.lyric!!.firstLineTime)
                if (mSingContext.midi != null) {
                    midiData.postValue(mSingContext.midi)
                }
            } else if (mSingContext.lyric == null && (isTakeVideo || musicSource.value != 0)) {
                if (App.isDebug()) DebugLog.logDebug("prepareSing: no lyric or midi but do nothing")
                hasLyric.postValue(false)
            } else {
                if (App.isDebug()) DebugLog.logDebug("prepareSing: no lyric or midi, not success")
                success = false
            }
            try {
                if (success) {
                    val song = song

                    AudioUtils.requestAudioFocus(app, focusChangeListener)
                    FileUtils.checkAndCreateFolder(StoragePaths.getExternalRecordPath())// 录音文件夹
                    FileUtils.checkAndCreateFolder(StoragePaths.getRecordDirPath())// 录音缓存文件夹
                    //开始记录录音现场的log
                    if (ClientConfigManager.sing.uploadRecordErrorLog) {
                        LogcatRecorder.getInstance().start(LogFolder.getLogFolder(), TAG)
                    }

                    var music: String? = localMusicPath
                    // For example, an empty localMusicPath on a song that is not isNothing ends
                    // here with success false, so the finally block reports DOWNLOAD_FAIL.
                    success = !TextUtils.isEmpty(music) || song.isNothing
                    if (success) {
                        DebugLog.logDebug("set local music path: " + music +
                                ", guide path: " + song.localGuidePath)
                        // On a reopen, state and HQ flag are left as they are; the remaining flags
                        // are posted every time.
                        if (reOpen.value != true) {
                            this@SingMainViewModel.state.postValue(SingState.INIT)
                            isHQMusic.postValue(song.aimMixType == 1)
                        }
                        isPriorSong.postValue(song.isEarly == 1 && song.isHq != 1)
                        isMemberLimitMode.postValue(isMemberLimit())
                        isMemberLimitDMode.postValue(isMemberLimitD())
                        song.tone = AudioParameter.pitchShift
                        val param = InitParam.Builder().compatibleMode(SingRecordConfig.isRecordEnabled())
                            .echoDataMode(0)
                                    .audioApi(SingRecordConfig.audioApi2)
                                    .isVocalReEdit(false)
                                    .useEchoVolInScore(SingRecordConfig.shouldUseSamsungRecorder())
                                    .build()
                        // A null reOpen value is treated as false.
                        param.setReOpen(reOpen.value ?: false)
                        captureInit(param) {
                            val midi = mSingContext.midi
                            if (midi != null) {
                                var lyricIsFromRecognize = false
                                val lyric = lyricData.value
                                if (lyric != null) {
                                    val meta = lyric.meta
                                    if (meta != null) {
                                        // A lyric whose meta.lyricSource is 2 skips scoring; a
                                        // missing lyric or meta leaves scoring enabled.
                                        lyricIsFromRecognize = meta.lyricSource == 2
                                    }
                                }
                                // scoring is only set up when the lyric source is not 2
                                if (!lyricIsFromRecognize) {
                                    song.canScore = 1
                                    success = initScore(
                                        mSingContext.midi,
                                        mSingContext.lyric
                                    )
                                    if (success) {
                                        scoreEngineInited = true
                                    }
                                }
                            }
                            // Marks the mix type that was actually prepared as the one requested.
                            song.localMixType = song.aimMixType
                            val param: PrepareParam
                            if (isTakeVideo) {
                                // Video take: record mode off. When no music path exists, only the
                                // vocal PCM path and speed are set.
                                val musicPath = song.localMusicPath ?: ""
                                val musicPcmPath = StoragePaths.getMusicPcmPath()
                                val recordVocalPcmPath = StoragePaths.getRecordVocalPcmPath()
                                if (TextUtils.isEmpty(musicPath)) {
                                    param = PrepareParam()
                                            .setIsRecordMode(false)
                                            .setVocalPcm(recordVocalPcmPath)
                                            .setSpeed(song.localAccRate / 100f)
                                } else {
                                    param = PrepareParam()
                                            .setIsRecordMode(false)
                                            .setMusicPath(musicPath)
                                            .setVocalPcm(recordVocalPcmPath)
                                            .setMusicPcm(musicPcmPath)
                                            .setSpeed(song.localAccRate / 100f)
                                }
                            } else {
                                var musicPath = song.localMusicPath ?: ""
                                var guidePath = song.localGuidePath ?: ""
                                // 非合唱的 AB 歌曲使用第二个音源路径
                                if (!song.isChorus && song.isAbSong) {
                                    // Each path falls back first to the main path and then to an
                                    // empty string, so the builder never receives null.
                                    musicPath = song.localSecondMusicPath ?: song.localMusicPath ?: ""
                                    guidePath = song.localSecondGuidePath ?: song.localGuidePath ?: ""
                                }
                                DebugLog.logTagged(Logger2.tag("hnl_test"), """prepare:
                                        |music:$musicPath,
                                        |lyric:${song.localLyricPath},
                                        |""".trimMargin())
                                // Record mode on; setIsScore reflects canScore, which is 1 only
                                // when the scoring branch above ran.
                                param = PrepareParam()
                                        .setIsRecordMode(true)
                                        .setMusicPath(musicPath)
                                        .setGuidePath(guidePath)
                                        .setVocalGuidePath(song.localVoiceGuidePath ?: "")
                                        .setVocalPcm(StoragePaths.getRecordVocalPcmPath())
                                        .setIsScore(song.canScore == 1)
                                        .setSpeed(song.localAccRate / 100f)
                            }
                            // Progress reaches 100 before the parameters are published, so
                            // observers see loading as finished when preparation data arrives.
                            loadProgress.postValue(100)
                            songPrepareReady.postValue(param)
                            if (isTakeVideo) {
                                processLyricWithTakeVideo(mSingContext.lyric)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                success = false
                Logger2.tag("NativeAudioCaptureNew")
                        .d("cannot start, prepare failed " + ex.message + " " + ex)
            } finally {
                if (!success) {
                    // State is posted before failFunc runs, so the failure state is queued before
                    // the caller's handler executes.
                    this@SingMainViewModel.state.postValue(SingState.DOWNLOAD_FAIL)
                    failFunc()
                }
            }
        }
    }

    /**
     * With a lyric, the range goes out as an event-bus RangeSelectedEvent carrying cut bounds,
     * real clip positions and false; without a lyric, it is posted to the range LiveData instead.
     */
    private fun processLyricWithTakeVideo(lyric: Lyric?) {
        if (lyric != null) {
            val cutStart = song.cutStart
            val cutEnd = song.cutEnd
            EventBusHelper.post(RangeSelectedEvent(cutStart, cutEnd, song.realClipStartPosition,
                    song.realClipEndPosition, false))
        } else {
            // hasSelectedRange is posted first, so an observer of it can read the start and end
            // values that follow.
            hasSelectedRange.postValue(true)
            startTime.postValue(song.cutStart)
            endTime.postValue(song.cutEnd)
        }
    }

    /**
     * Tears the session down for a reload. The path depends on recordPageType and on whether
     * singing has started.
     */
    private fun reloadSong() {
        if (App.isDebug())
            DebugLog.logDebug("reload song")
        AppLog.logLabelEvent("sing", "reload_song")
        // 99 keeps progress just below the 100 that prepareSing posts once preparation completes.
        loadProgress.postValue(99)
        // A null token removes every pending callback and message on the main handler, not only
        // those of one type.
        mainHandler.removeCallbacksAndMessages(null)
        // For example, recordPageType 1 with isStartSing null sets stop_goal 3 and isReaEnd, then
        // calls release(); recordPageType 0 always goes to stop(3).
        if (recordPageType != 0 && isStartSing.value != true) {
            stop_goal = 3
            isReaEnd = true
            release()
        } else {
            stop(3)
        }
    }

}
