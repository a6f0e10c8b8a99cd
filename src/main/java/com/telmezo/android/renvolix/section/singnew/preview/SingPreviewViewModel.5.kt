/*
 * Prepares a song preview on PokePlayer and turns the song's cut points into clip times.
 * preCheckDownloadAiChorus decides whether chorus audio is needed. It uses one downloaded file for
 * vocalType 4, or several downloads merged into one for vocalType 5, and then hands the resulting
 * path to prepareSing. prepareSing initialises the player. In the init callback it registers
 * pokePlayerListener, calls AudioUtils.prepareWithAec with paths taken from song, and posts
 * playerToPrepare. The shared state is song, the secondEdit flag, downloadDisposable and the
 * stored chorus path.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logging.LogFolder
import app.logging.LogcatRecorder
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.download.DownloadState
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.InitParam
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import com.telmezo.android.renvolix.media.player.exo.PlayerDataCallback
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingRecordConfig
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.utils.AudioUtils
import com.telmezo.android.renvolix.widget.CustomEffectView
import com.telmezo.basic.media.dsp.KaraDspEngine
import com.telmezo.basic.utils.FileUtils
import com.telmezo.basic.view.lyric.Lyric
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * Implements the effect-list, custom-effect and player/DSP data callback interfaces, so one object
 * both owns the player and receives those callbacks.
 */
class SingPreviewViewModel : ViewModelWithExceptionHandler(),
        SongEffectPreviewAdapter.ItemListener,
        CustomEffectView.CustomEffectChangeListener,
        KaraDspEngine.PlayerDataCallback,
        PlayerDataCallback,
        KaraDspEngine.DropVocalDataCallback {

    /**
     * Every init, prepare and listener registration below targets this single instance.
     */
    val pokePlayer: PokePlayer = PokePlayer()
    /**
     * Passed as the vocal PCM to every prepare call except prepareAiChorusAfterInit, which takes
     * its own PCM path argument.
     */
    private val pcmAudioPath = StoragePaths.pcmPath
    /**
     * Used as the guide-1 PCM whenever a chorus track is prepared as guide 1.
     */
    private val aiChorusTempPcmPath = StoragePaths.aiChorusPcmPath
    /**
     * Overwritten on every prepareSing call, including with null or an empty string.
     */
    private var aiChorusLocalMusicPath: String? = null
    private val lyric = MutableLiveData<Lyric>()
    private val updateLyric = MutableLiveData<Boolean>()
    private val progressMs = MutableLiveData<Int>()
    /**
     * Posted true after a prepare is issued, and also from the exception handler in prepareSing,
     * so observers hear back even when preparation fails.
     */
    private val playerToPrepare = MutableLiveData<Boolean>()
    private val app: Context = App.getInstance()
    private var dispose: Disposable? = null
    /**
     * Disposed before each new chorus download starts, so this method keeps at most one download
     * subscription.
     */
    private var downloadDisposable: Disposable? = null
    private val pokePlayerListener: PokePlayerListener = PokePlayerListener()
    /**
     * When true, prepareSing points localRecordPcmPath at the re-edit vocal PCM and allows chorus
     * guide tracks.
     */
    private var secondEdit: Boolean = false
    /**
     * Set only when logcat recording is started in prepareSing.
     */
    private var tagName: String = ""

    /**
     * Returns true in every case.
     */
    private fun needDsp(): Boolean {
        return true
    }

    /**
     * Returns prepareSing's result where it calls it directly, and true otherwise. In the download
     * and merge branches, true only means that preparation was scheduled.
     */
    private fun preCheckDownloadAiChorus(tag: String): Boolean {
        if (!isSecondEditAiChorus()) {
            return prepareSing(tag)
        }
        val downloadHelper = SongDownloadHelper.getInstance(App.getContext())
        // Single chorus track: one URL, with its downloaded file used as the chorus path.
        if (song.vocalType == 4) {
            // 合唱
            val url = song.aiChorusDoubleMusicUrl
                    ?: ""
            if (url.isEmpty()) {
                return prepareSing(tag)
            }
            // An already-downloaded URL skips the network and prepares at once with the local
            // file.
            if (downloadHelper.isUrlDownloaded(url)) {
                return prepareSing(tag, downloadHelper.getLocalPathForUrl(url))
            }
            downloadDisposable?.dispose()
            // Progress events are ignored. On an error the exception is reported and the preview
            // is prepared without a chorus track. On completion it is prepared with the downloaded
            // file, so both endings reach prepareSing.
            downloadDisposable = downloadHelper.getDownloadObservableByUrl(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                    }, {
                        AppLog.reportException(it)
                        prepareSing(tag)
                    }, {
                        prepareSing(tag, downloadHelper.getLocalPathForUrl(url))
                    })
        } else if (song.vocalType == 5) {
            // 多人合唱
            val urlList = song.aiChorusMultiMusicUrl
            if (urlList.isNullOrEmpty()) {
                return prepareSing(tag)
            }
            val mergePath = song.aiChorusMultiLocalMusicUrl
            // A previously merged, non-empty file is reused, so nothing is downloaded or merged
            // again.
            if (!mergePath.isNullOrEmpty() && FileUtils.hasNoneEmptyFile(mergePath)) {
                return prepareSing(tag, mergePath)
            }
            // When every URL is already local, only the merge runs; prepareMultiSing then receives
            // the merged path as it.
            if (downloadHelper.areUrlsDownloaded(urlList)) {
                startMergeMultiAudio(urlList, {
                    prepareMultiSing(tag, it)
                }, PrepareMergeErrorHandler)
                return true
            }
            // 要全部下载完才可以唱
            val downloadProgressList = mutableListOf<Int>().apply {
                repeat(urlList.size) {
                    add(0)
                }
            }
            /**
             * 下载状态
             */
            val downloadStateList = mutableListOf<DownloadState>().apply {
                repeat(urlList.size) {
                    add(DownloadState.DOWNLOADING)
                }
            }
            // Reference list used only for the completion comparison below.
            val downloadEndStateList = mutableListOf<DownloadState>().apply {
                repeat(urlList.size) {
                    add(DownloadState.DOWNLOAD_COMPLETE)
                }
            }
            downloadDisposable?.dispose()
            downloadDisposable = SongDownloadHelper.getInstance(App.getContext())
                    .getDownloadObservableForUrls(urlList, downloadProgressList, downloadStateList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ downloadProcess ->
                    }, {
                        PrepareDownloadFailureHandler(it)
                    }, {
                        // Kotlin list equality compares elements in order. The merge starts only
                        // if every entry of downloadStateList equals DOWNLOAD_COMPLETE; for
                        // example, [COMPLETE, COMPLETE, DOWNLOADING] fails, and this callback
                        // prepares nothing.
                        if (downloadStateList == downloadEndStateList) {
                            startMergeMultiAudio(urlList,
                                    PrepareMultiSingCallback(this, tag),
                                    PrepareMergeFailureHandler)
                        }
                    })
            return true
        }
        // Also reached for any vocalType other than 4 or 5, where nothing is prepared.
        return true
    }

    private fun preSave() {
        // Video times are shifted back by phraseOffset and audio times are not; for example,
        // cutStart 30000 and phraseOffset 2000 give a video start of 28000 and an audio start of
        // 30000.
        song.clipVideoStartTime = song.cutStart - song.phraseOffset
        song.clipAudioStartTime = song.cutStart
        // An uncut song stores zero for both end times instead of cutEnd.
        if (hasNotCut()) {
            song.clipVideoEndTime = 0
            song.clipAudioEndTime = 0
        } else {
            song.clipAudioEndTime = song.cutEnd
            song.clipVideoEndTime = song.cutEnd - song.phraseOffset
        }
    }

    /**
     * @param aiChorusLocalMusicPath 合唱歌曲文件的路径
     * @param songRecordPcmPath      合唱歌曲录制pcm的路径
     * @param musicDecodePcmPath     歌曲原唱pcm的路径
     */
    private fun prepareAiChorusAfterInit(aiChorusLocalMusicPath: String, songRecordPcmPath: String,
                                         musicDecodePcmPath: String) {
        // The listener is added before the file check, so it stays registered even when the chorus
        // file is missing and no prepare follows.
        pokePlayer.addPokePlayerListener(pokePlayerListener)
        if (aiChorusLocalMusicPath.isNotEmpty() && File(aiChorusLocalMusicPath).exists()) {
            AppLog.recordEvent("sing", "music_path_exist",
                    aiChorusLocalMusicPath,
                    hashMapOf("m_path" to "aimusicPath"))
            SingLogger.logPreviewSong(song, secondEdit)

            // Speed is localAccRate divided by 100, so 120 gives 1.2f. The chorus file becomes
            // guide track 1, with its PCM written to aiChorusTempPcmPath.
            AudioUtils.prepareWithAec(pokePlayer,
                    PrepareParam()
                            .setIsRecordMode(false)
                            .setMusicPath(song.localMusicPath ?: "")
                            .setVocalPcm(songRecordPcmPath)
                            .setMusicPcm(musicDecodePcmPath)
                            .setVocalMusicPath(song.vocalPath ?: "")
                            .setSpeed(song.localAccRate / 100f)
                            .setGuide1Path(aiChorusLocalMusicPath)
                            .setGuide1Pcm(aiChorusTempPcmPath))
            playerToPrepare.postValue(true)
            // localMvDuration is compared in milliseconds: 60000 or more logs time_61_num, and
            // anything shorter logs time_59_num.
            UmengLogger.logEvent("sing", if (song.localMvDuration >= 60 * 1000) "time_61_num" else "time_59_num")
        }
    }

    private fun prepareMultiSing(tag: String, aiChorusLocalMusicPath: String = "") {
        prepareSing(tag, aiChorusLocalMusicPath)
        viewModelScope.launch(Dispatchers.Main) {
            // Runs in viewModelScope, so the delayed disposeSongUpload call is cancelled if the
            // ViewModel is cleared within that second.
            delay(1000)
            disposeSongUpload()
        }
    }

    /**
     * The lint suppression covers the subscribe call inside the init callback, whose Disposable is
     * not kept.
     */
    @SuppressLint("CheckResult")
    private fun prepareSing(tag: String, aiChorusLocalMusicPath: String? = ""): Boolean {
        this@SingPreviewViewModel.aiChorusLocalMusicPath = aiChorusLocalMusicPath
        FileUtils.checkAndCreateFolder(StoragePaths.recordDirPath)
        // TextUtils.isEmpty is true for both null and "", so any song without a local music path
        // takes this branch.
        val needDecrypt = TextUtils.isEmpty(song.localMusicPath)
        if (needDecrypt) {
            // Prepares only the vocal PCM and the vocal track, with no music path and with
            // localMusicPcmPath cleared. The method returns true right after init without waiting
            // for this callback.
            pokePlayer.init(activity, InitParam.Builder()
                    .compatibleMode(false)
                    .echoDataMode(0)
                    .audioApi(SingRecordConfig.audioApi2)
                    .isVocalReEdit(secondEdit)
                    .useEchoVolInScore(false)
                    .build()) {
                pokePlayer.addPokePlayerListener(pokePlayerListener)
                song.localMusicPcmPath = ""
                if (secondEdit) {
                    song.localRecordPcmPath = StoragePaths.recordVocalPcmPath
                }
                SingLogger.logPreviewSong(song, secondEdit)

                AudioUtils.prepareWithAec(pokePlayer,
                        PrepareParam()
                                .setIsRecordMode(false)
                                .setVocalPcm(pcmAudioPath)
                                .setVocalMusicPath(song.vocalPath ?: "")
                                .setSpeed(song.localAccRate / 100f))

                // Denoise is applied only in this branch.
                pokePlayer.changeDenoise(song.isDenoise)
                playerToPrepare.postValue(true)
                progressMs.postValue(0)
            }
            return true
        } else if (song.localMusicPath == null) {
            return false
        }
        try {
            // LiveData.setValue must run on the main thread, so these lyric updates depend on the
            // caller's thread.
            if (song.mvType == 3) {
                lyric.value = null
            } else {
                // Lyrics are taken from the cache when present; otherwise startDecrypt is called.
                // Songs that are not downloaded leave the lyric unchanged.
                if (SongDownloadHelper.getInstance(app).isSongDownloaded(song)) {
                    val currentLyric = LyricCache.getInstance().getLyricBySong(song.id, song.aimMixType)
                    if (currentLyric == null) {
                        startDecrypt(song)
                    } else {
                        lyric.value = currentLyric
                        updateLyric.value = true
                    }
                }
            }
            val musicPcmPath = StoragePaths.musicPcmPath
            song.localMusicPcmPath = musicPcmPath
            if (secondEdit) {
                song.localRecordPcmPath = StoragePaths.recordVocalPcmPath
            }
            val recordPcmPath = pcmAudioPath
            // The preference defaults to true, so logcat recording runs unless the setting is
            // explicitly off.
            if (StoragePrefs.getDefaultPrefs().getBoolean("switch_player_log", true)) {
                LogcatRecorder.instance.start(LogFolder.getLogFolder(), tag)
                tagName = tag
            }
            pokePlayer.init(activity, InitParam.Builder()
                    .compatibleMode(false)
                    .echoDataMode(0)
                    .audioApi(SingRecordConfig.audioApi2)
                    .isVocalReEdit(secondEdit)
                    .useEchoVolInScore(false)
                    .build()) {
                pokePlayer.addPokePlayerListener(pokePlayerListener)
                val absolutePath = song.localMusicPath ?: ""
                // When the music file is missing, the song is loaded on the io scheduler. The
                // result is delivered on the main thread to handlers built with the same music and
                // PCM paths.
                if (TextUtils.isEmpty(absolutePath) || !File(absolutePath).exists()) {
                    val singLoadFunc = SongLoadMapper(this@SingPreviewViewModel)
                    val loadSingDisposable = Observable
                            .just(song)
                            .subscribeOn(Schedulers.io())
                            .flatMapMaybe(singLoadFunc)
                            .observeOn(AndroidSchedulers.mainThread())
                    val prepareRecordFunc = MusicDownloadSuccessHandler(
                            this@SingPreviewViewModel, absolutePath, recordPcmPath, musicPcmPath)
                    val prepareRecordErrorFunc = DownloadErrorHandler(
                            this@SingPreviewViewModel)
                    loadSingDisposable.subscribe({
                        prepareRecordFunc.invoke(it)
                    }, {
                        prepareRecordErrorFunc.invoke(it)
                    })
                } else {
                    AppLog.recordEvent("sing", "music_path_exist", absolutePath,
                            hashMapOf("m_path" to "musicPath",
                                    "secondEdit" to secondEdit.toString()))
                    SingLogger.logPreviewSong(song, secondEdit)

                    // The guide path needs secondEdit and a non-null chorus path, while the guide
                    // PCM also needs it to be non-empty. With secondEdit and "", both are "".
                    AudioUtils.prepareWithAec(pokePlayer,
                            PrepareParam()
                                    .setIsRecordMode(false)
                                    .setMusicPath(absolutePath)
                                    .setVocalPcm(recordPcmPath)
                                    .setMusicPcm(musicPcmPath)
                                    .setVocalMusicPath(song.vocalPath ?: "")
                                    .setSpeed(song.localAccRate / 100f)
                                    .setGuide1Path(if (secondEdit && aiChorusLocalMusicPath != null)
                                        aiChorusLocalMusicPath else "")
                                    .setGuide1Pcm(if (secondEdit && !aiChorusLocalMusicPath.isNullOrEmpty())
                                        aiChorusTempPcmPath else ""))
                    playerToPrepare.postValue(true)
                    UmengLogger.logEvent("sing", if (song.localMvDuration >= 60 * 1000) "time_61_num" else "time_59_num")
                }
            }
        } catch (e: Exception) {
            // Any exception still posts playerToPrepare, then logs the message and reports failure
            // by returning false.
            playerToPrepare.postValue(true)
            AppLog.logValueEvent("sing", "exception", e.message ?: "")
            return false
        }
        return true
    }

}
