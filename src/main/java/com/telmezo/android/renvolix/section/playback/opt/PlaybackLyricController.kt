/*
 * Loads an MV's lyric for the playback page and reports it to a LyricCallback. With a Song
 * attached, the lyric is resolved in a coroutine; otherwise song info is fetched first. Either
 * way, the lookup tries LyricCache by lyric URL, then the decrypted local file of a downloaded MV,
 * then a download through SongDownloadHelper. Every lyric that is found passes through
 * processLyric before onGetLyricSuccess.
 */
package com.telmezo.android.renvolix.section.playback.opt

import android.content.Context
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.download.DownloadInfo
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.unwrapData
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 播放页歌词加载
 */
class PlaybackLyricController(val view: LyricCallback) {

    /**
     * Lets release cancel the Rx subscriptions; the coroutines launched here are not tracked by
     * it.
     */
    private val disposables = CompositeDisposable()

    /**
     * 请求歌词
     */
    fun requestLyric(context: Context, mv: MV) {
        val song = mv.song
        //mvType 为 3 时直接返回失败
        if (song != null && song.mvType == 3) {
            view.onGetLyricFailed()
            return
        }
        if (mv.song != null) {
            //有song的歌词直接请求
            CoroutineScope(Dispatchers.Default).launch {
                // Runs off the main thread, so any callback from this path, failure included,
                // arrives on a Dispatchers.Default thread.
                loadLyricWithSong(context, mv.song!!, mv)
            }
        } else {
            //请求歌曲信息
            requestSongInfo(context, mv)
        }
    }

    private fun requestSongInfo(context: Context, mv: MV) {
        val songId = mv.songId
        // Without a song id there is nothing to request, so the failure is reported immediately.
        if (songId == 0L) {
            view.onGetLyricFailed()
            return
        }
        val songInfoObservable = HttpManager.getApi()
                .getSongInfo(songId, "lyric", false)
                .unwrapData()
                .map {
                    // The song info is only logged; this map resolves the lyric from the MV on the
                    // io thread, and its true result is unused.
                    DebugLog.logDebug("request song $it")
                    if (SongDownloadHelper.getInstance(context).isMvDownloaded(mv)) {
                        var lyric = LyricCache.getInstance().getLyricByUrl(mv.lyricUrl ?: "")
                        // Cache miss: decrypt the lyric file stored with the downloaded MV.
                        if (lyric == null) {
                            lyric = AesUtil.getDataWithTextpassword2(mv.localLyricPath, Lyric::class.java, HashMap<String, String>().apply {
                                this["is_login"] = AccountManager.isLoggedIn().toString()
                                this["url"] = mv.lyricUrl ?: ""
                                this["mv_id"] = mv.mvId.toString()
                            }, "mv")
                        }
                        if (lyric != null) {
                            // A decoded lyric is cached under its URL so a later request for the
                            // same MV skips decryption.
                            LyricCache.getInstance().putLyricByUrl(mv.lyricUrl!!, lyric)
                            processLyric(lyric, mv)
                        } else {
                            downloadLyric(context, mv)
                        }
                    } else {
                        downloadLyric(context, mv)
                    }
                    true
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(songInfoObservable.subscribeBy(
                onError = { view.onGetLyricFailed() },
                onComplete = { }
        ))
    }

    private fun loadLyricWithSong(context: Context, song: Song, mv: MV) {
        // A lyric cannot be looked up or cached without its URL, so a missing URL fails this path.
        if (mv.lyricUrl == null) {
            view.onGetLyricFailed()
            return
        }
        if (SongDownloadHelper.getInstance(context).isMvDownloaded(mv)) {
            var lyric = LyricCache.getInstance().getLyricByUrl(mv.lyricUrl!!)
            if (lyric == null) {
                lyric = AesUtil.getDataWithTextpassword2(mv.localLyricPath, Lyric::class.java, HashMap<String, String>().apply {
                    this["is_login"] = AccountManager.isLoggedIn().toString()
                    this["url"] = mv.lyricUrl!!
                    this["mv_id"] = mv.mvId.toString()
                })
            }
            if (lyric != null) {
                LyricCache.getInstance().putLyricByUrl(mv.lyricUrl!!, lyric)
                processLyric(lyric, mv)
            } else {
                downloadLyric(context, mv)
            }
        } else {
            downloadLyric(context, mv)
        }
    }

    /**
     * 没下载歌词的时候
     */
    private fun downloadLyric(context: Context, mv: MV) {
        val helper = SongDownloadHelper.getInstance(context)

        // Mutates the caller's MV before the download request is built.
        mv.downloadSrc = "playback"
        // reduce keeps only the last DownloadInfo emitted, giving a Maybe; if the download emits
        // nothing, neither onError nor onSuccess runs and the view gets no callback.
        val lyricMaybe = helper.getMvDownload(mv)
                .reduce { _, t2 -> t2 }
                .map { d: DownloadInfo ->
                    AesUtil.getDataWithTextpassword2(d.finalFilePath, Lyric::class.java, HashMap<String, String>().apply {
                        this["is_login"] = AccountManager.isLoggedIn().toString()
                        this["url"] = mv.lyricUrl!!
                        this["mv_id"] = mv.mvId.toString()
                    }, "mv")?.apply {
                        LyricCache.getInstance().putLyricByUrl(mv.lyricUrl!!, this)
                    }!!
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(lyricMaybe.subscribeBy(
                onError = {
                    DebugLog.logDebug("downloadLyric err ${it.message}")
                    it.printStackTrace()
                    view.onGetLyricFailed()
                },
                onSuccess = {
                    processLyric(it, mv)
                }))
    }

    private fun processLyric(lyric: Lyric, mv: MV) {
        CoroutineScope(Dispatchers.Default).launch {
            Lyric.checkChangeUgcLyric(lyric)
            // Chorus MVs and vocalType 4 get vocal marks rebuilt from the MV's mark, part and
            // head/tail users after clearing isMarked; all other MVs have every line's vocalMark
            // reset to -1.
            if (mv.isChorus || mv.vocalType == 4) {
                lyric.isMarked = false
                lyric.addVocalMark(
                        mv.vocalLyricMark,
                        mv.vocalSourceHeadUser?.toLyricUser(),
                        mv.vocalSourceTailUser?.toLyricUser(),
                        mv.vocalLyricPart,
                        mv.vocalType,
                        App.getInstance())
            } else {
                lyric.lyricLineList?.forEach {
                    it.vocalMark = -1
                }
            }
            // Called on a Dispatchers.Default thread, not the main thread, even when the lyric
            // came through the main-thread Rx path.
            view.onGetLyricSuccess(lyric)
        }
    }

    fun release() {
        // Cancels pending song-info and download subscriptions; coroutines already launched can
        // still call the view afterwards.
        disposables.disposeIfActive()
    }

}
