/*
 * Downloads lyrics for a song or MV through SongDownloadHelper on the IO scheduler and writes the
 * saved file path back onto the passed object. It then reports the result on the main thread
 * through the two callbacks. Each start stores its subscription in disposable, and
 * cancelCurrentDownload and onCleared dispose it. isSameSong is a separate check that compares two
 * songs by id and, for HQ songs, by download quality.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import mainthread.MainScheduler
import schedulers.IoScheduler

class KtvDownloadVM : ViewModelWithExceptionHandler() {
    private var disposable: Disposable? = null
    private var downLoadObserver: Disposable? = null
    // 取消下载歌曲，mv或歌词
    fun cancelCurrentDownload() {
        // Both subscriptions are disposed before the fields are nulled, so a second call finds
        // nothing left to dispose.
        downLoadObserver?.let {
            it.disposeSubscriptionIfActive()
        }
        disposable?.let {
            it.disposeSubscriptionIfActive()
        }
        disposable = null
        downLoadObserver = null
    }


    /**
     * Returns true only when both songs are non-null and share an id. If the first is an HQ song,
     * their downloadHq values must also match. Example: equal ids, isHqSong true and differing
     * downloadHq give false.
     */
    fun isSameSong(song1: Song?, song2: Song?): Boolean {
        song1?.let {
            song2?.let { s2i ->
                if (it.id == s2i.id) {
                    if (it.isHqSong) {
                        if (it.downloadHq == s2i.downloadHq) {
                            return true
                        }
                    } else {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onCleared() {
        // Disposing here stops a running download from calling back into the ViewModel after it is
        // cleared.
        disposable?.let { it.disposeSubscriptionIfActive() }
        downLoadObserver?.let { it.disposeSubscriptionIfActive() }
        super.onCleared()
    }

    /**
     * The song object itself is changed: a suffix is appended to downloadSrc, and each emitted
     * item overwrites localLyricPath, so the last path wins. reduce keeps only the final item as a
     * Maybe. If the source emits nothing, the Maybe completes empty and neither callback runs.
     */
    fun startDownLoadLyric(song: Song, downloadSuccess: () -> Unit, downloadError: () -> Unit) {
        disposable = SongDownloadHelper.getInstance(App.getInstance())
                .getSongDownloadWithMix(song.apply {
                    // Because += appends to the same object, calling this twice on one song adds
                    // the suffix twice.
                    downloadSrc += "ktv_song_lyric"
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .doOnNext { downloadInfo -> song.localLyricPath = downloadInfo.finalFilePath }
                .reduce { _, downloadInfo -> downloadInfo }
                .flatMap { Maybe.just(song) }
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            downLoadObserver?.dispose()
                            downloadError.invoke()
                        },
                        onSuccess = {
                            downLoadObserver?.dispose()
                            downloadSuccess.invoke()
                        }
                )
    }

    /**
     * Follows the same flow as startDownLoadLyric for an MV, but the reduced final item goes
     * straight to onSuccess without being mapped back to the MV.
     */
    fun startDownLoadMVLyric(mv: MV, downloadSuccess: () -> Unit, downloadError: () -> Unit) {
        disposable = SongDownloadHelper.getInstance(App.getInstance())
                .getMvDownload(mv.apply {
                    downloadSrc += "ktv_mv_lyric"
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .doOnNext { downloadInfo -> mv.localLyricPath = downloadInfo.finalFilePath }
                .reduce { _, downloadInfo -> downloadInfo }
                .subscribeBy(
                        onError = {
                            it.printStackTrace()
                            downLoadObserver?.dispose()
                            downloadError.invoke()
                        },
                        onSuccess = {
                            downLoadObserver?.dispose()
                            downloadSuccess.invoke()
                        }
                )
    }
}
