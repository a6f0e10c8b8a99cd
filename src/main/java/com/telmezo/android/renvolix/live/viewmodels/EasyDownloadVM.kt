/*
 * Drives song downloads for a live room and publishes their state through LiveRepository, so
 * screens can observe START, CANCEL, ERROR or COMPLETE plus a progress value. A full download runs
 * two Rx subscriptions: a 100 ms poll that sums SongDownloadHelper's part progress and the
 * download itself, both kept in fields so a later call, a cancel or onCleared can dispose them. A
 * cancel records the song in cancelSong, and the result callbacks check that record before they
 * report. changeMixType runs before every download so the mix type on the song is set before the
 * helper reads it.
 */
package com.telmezo.android.renvolix.live.viewmodels

import android.content.Context
import androidx.lifecycle.viewModelScope
import io.reactivex.schedulers.Schedulers
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ToastUtils
import timber.log.Timber
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Timber tag shared by every DebugLog line here, so these logs can be filtered together.
 */
private const val CHOOSE_SONG_TAG = "choose_song"

/**
 * Each download method replaces the stored subscriptions, so one instance follows at most one full
 * download at a time.
 */
class EasyDownloadVM(val repository: LiveRepository) : ViewModelWithExceptionHandler() {

    /**
     * The running download subscription; it is replaced on each start and cleared by a cancel.
     */
    private var disposable: Disposable? = null

    /**
     * The 100 ms progress poll; the download's success and error handlers dispose it as well.
     */
    private var downLoadObserver: Disposable? = null

    /**
     * Song whose download was cancelled; a start resets it to null, and handlers compare its id to
     * decide whether to report.
     */
    private var cancelSong: Song? = null

    /**
     * When true, a full download shows a toast on success and on failure.
     */
    var isAnchor = false

    /**
     * Read by changeMixType: when true, an HQ mix is chosen even for songs that are not free or
     * bought.
     */
    var liveOwnerIsMember = false

    /** Run once when the next download fails (the list marks the row failed), then cleared. */
    var tempAutoPlayRunnable: (() -> Unit)? = null

    /**
     * Downloads song for the room with the app context for its toasts; the result is followed
     * through repository.downloadSong (START, then COMPLETE or ERROR), as the choose-song tabs do.
     */
    fun startDownload(song: Song) = startDownLoad(song, App.context2, {}, {})

    /**
     * Publishes START on viewModelScope, replaces any earlier subscriptions, then starts the poll
     * and the download; results arrive on the main thread, where downloadSong and the callbacks
     * are written.
     */
    fun startDownLoad(song: Song, context: Context, downloadSuccess: () -> Unit, downloadError: () -> Unit) {
        changeMixType(song)
        DebugLog.log(Timber.tag(CHOOSE_SONG_TAG), "startDownLoad  ${song.name}  ${song.aimMixType} $liveOwnerIsMember")
        // Cleared so a cancel made before this start cannot hide the new result.
        cancelSong = null
        val songRepository = SongDownloadHelper.getInstance(App.context2)
        viewModelScope.launch {
            repository.downloadSong.value = Pair(song, DownloadStatus.START)
        }
        // Poll the combined download progress every 100 ms
        val progressObservable =
            Observable.interval(100, TimeUnit.MILLISECONDS)
        // interval emits off the main thread, so the progress write is moved onto viewModelScope.
        // Progress is the sum of five parts. This subscription lives until success, error,
        // cancel or a new download disposes it.
        if (null != downLoadObserver) {
            // Disposed before the fields are overwritten, so an older poll or download cannot keep
            // writing progress or status.
            RxUtils.disposeSubscriptionIfActive(downLoadObserver)
        }
        if (null != disposable) {
            RxUtils.disposeSubscriptionIfActive(disposable)
        }
        // Example: part values 30, 20, 0, 10 and 0 publish 60; the sum is sent as it stands, with
        // no clamping.
        downLoadObserver = progressObservable.subscribe {
            val progress = songRepository.musicProgress
                .plus(songRepository.guideProgress)
                .plus(songRepository.midiProgress)
                .plus(songRepository.lyricProgress)
                .plus(songRepository.voiceGuideProgress)
            viewModelScope.launch {
                repository.downloadProgress.value = progress
            }
        }
        val songDownloadHelper = SongDownloadHelper.getInstance(App.context2)
        // Appends to the song's existing source tag rather than replacing it, so calling again on
        // the same Song adds the suffix again.
        song.downloadSrc += "easysong"
        // Background info is requested only for songs that are not MV.
        val observable = songDownloadHelper
            .getSongObservableDefault(
                song,
                needBackgroundInfo = !song.isMv
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposable = observable.subscribeBy(
            onError = {
                DebugLog.log(Timber.tag(CHOOSE_SONG_TAG), "download song ${song.name} error")
                if(isAnchor) {
                    ToastUtils.toastResource(context, R.string.live_anchor_load_song_fail)
                }
                it.printStackTrace()
                if (downLoadObserver != null) {
                    downLoadObserver!!.dispose()
                }
                if (cancelSong != null && cancelSong!!.id == song.id) {
                } else {
                    // Reached only when cancelCurrentDownload has not marked this same song id;
                    // the auto-play hook runs once and is cleared.
                    repository.downloadSong.value = Pair(song, DownloadStatus.ERROR)
                    downloadError.invoke()
                    tempAutoPlayRunnable?.invoke()
                    tempAutoPlayRunnable = null
                }
            },
            onSuccess = {
                DebugLog.log(Timber.tag(CHOOSE_SONG_TAG), "download song ${song.name} success")
                AnalyticsTracker.logLabelEvent("live", "download_song_success")
                if(isAnchor) {
                    ToastUtils.toastString(context, "ロード成功")
                }
                if (downLoadObserver != null) {
                    downLoadObserver!!.dispose()
                }
                if (cancelSong != null && cancelSong!!.id == song.id) {
                } else {
                    // Sets progress to exactly 100 on success, whatever the last polled sum was.
                    repository.downloadProgress.value = 100
                    repository.downloadSong.value = Pair(it, DownloadStatus.COMPLETE)
                    downloadSuccess.invoke()
                }
            }
        )
    }

    /**
     * Stops both subscriptions, then publishes CANCEL; because cancelSong is set, a result that
     * still arrives for this song id is not reported.
     */
    fun cancelCurrentDownload(song: Song) {
        DebugLog.log(Timber.tag(CHOOSE_SONG_TAG), "cancel download ${song.name}")
        if (null != downLoadObserver) {
            RxUtils.disposeSubscriptionIfActive(downLoadObserver)
        }
        if (null != disposable) {
            RxUtils.disposeSubscriptionIfActive(disposable)
        }
        // Nulled so the next start and onCleared find nothing left to dispose.
        disposable = null
        downLoadObserver = null
        cancelSong = song
        viewModelScope.launch {
            repository.downloadSong.value = Pair(song, DownloadStatus.CANCEL)
        }
    }

    /**
     * Lighter download path with no progress poll; it publishes START, stores the path of each
     * emitted file in the song's lyric path, and reports the song itself when the stream ends.
     */
    fun startDownLoadLyric(song: Song, context: Context, downloadSuccess: () -> Unit, downloadError: () -> Unit) {
        changeMixType(song)
        DebugLog.log(Timber.tag(CHOOSE_SONG_TAG), "startDownLoad lyric ${song.name}  ${song.aimMixType} $liveOwnerIsMember")
        cancelSong = null
        viewModelScope.launch {
            repository.downloadSong.value = Pair(song, DownloadStatus.START)
        }
        val songDownloadHelper = SongDownloadHelper.getInstance(App.context2)
        // Same appending as the full download, with a different suffix.
        song.downloadSrc += "easy"
        val observable = songDownloadHelper
            .getSongDownloadWithMix(song)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // reduce keeps only the last emission; if the stream completes without emitting anything,
        // neither onSuccess nor onError runs and no final status is published.
        disposable = observable
                .doOnNext {
                    song.localLyricPath = it.finalFilePath
                }
            .reduce { _, db2 -> db2 }
            .flatMap { maybe -> Maybe.just(song) }
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    if (downLoadObserver != null) {
                        downLoadObserver!!.dispose()
                    }
                    if (cancelSong != null && cancelSong!!.id == song.id) {
                        // After a cancel of this song id, the error is still reported if the
                        // repository's current song has that id; otherwise it is dropped.
                        val currentSong = repository.currentSong.value
                        if (currentSong != null && currentSong.song != null && currentSong.song!!.id == song.id)
                        else
                            return@subscribeBy
                    }
                    downloadError.invoke()
                    repository.downloadSong.value = Pair(song, DownloadStatus.ERROR)
                },
                onSuccess = {
                    DebugLog.log(Timber.tag(CHOOSE_SONG_TAG), "download song ${song.name} success")
                    if (downLoadObserver != null) {
                        downLoadObserver!!.dispose()
                    }
                    if (cancelSong != null && cancelSong!!.id == song.id) {
                        // Same cancel rule as in onError: COMPLETE is published only if this song
                        // is still the current song.
                        val currentSong = repository.currentSong.value
                        if (currentSong != null && currentSong.song != null && currentSong.song!!.id == song.id)
                        else
                            return@subscribeBy
                    }
                    repository.downloadProgress.value = 100
                    repository.downloadSong.value = Pair(song, DownloadStatus.COMPLETE)
                    downloadSuccess.invoke()
                }
            )
    }

    /**
     * Ids must match, and the HQ flag must also match when the cached song is HQ; for example, a
     * non-HQ cached song with the same id matches whatever its downloadHq is.
     */
    fun isSameSong(cacheSong: Song?, netSong: Song?): Boolean {
        return cacheSong != null && netSong != null
                && cacheSong.id == netSong.id
                && (!cacheSong.isHqSong || cacheSong.downloadHq == netSong.downloadHq)
    }

    /**
     * Disposes both subscriptions so no callback writes to the repository after the ViewModel is
     * gone.
     */
    override fun onCleared() {
        if (null != disposable) {
            RxUtils.disposeSubscriptionIfActive(disposable)
        }
        if (null != downLoadObserver) {
            RxUtils.disposeSubscriptionIfActive(downLoadObserver)
        }
        super.onCleared()
    }

    //如果该用户是会员，或歌曲免费/单曲购买有效，同时当前选择的下载歌曲有hq且不是MV时，才采用hq歌曲
    fun changeMixType(song: Song?) {
        // Null songs and MV songs keep their current mix types untouched.
        if (song == null) return
        if (song.isMv) return
        // Example: a non-member with a free song, where isHq and downloadHq are both 1, gets type
        // 1; the same song with downloadHq 0 gets type 0.
        if ((liveOwnerIsMember || song.isFreeSong() || song.isSingleBoughtValidity()) && song.isHq == 1
            && song.downloadHq == 1) {
            song.aimMixType = 1
            song.localMixType = 1
        } else {
            song.aimMixType = 0
            song.localMixType = 0
        }
    }
}
