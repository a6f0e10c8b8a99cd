/*
 * Drives playback of one MV on a pooled ExoAudioPlayer looked up by player id, and exposes play
 * state, position, completion and lyrics as LiveData. prepare records the id, picks a URL,
 * registers this object as both audio and ExoPlayer listener, then loads lyrics in the background.
 * start queues a main-looper runnable that polls the position every 100 ms until pause or
 * onCleared removes it. Lyrics come from the in-memory cache, then the locally downloaded file,
 * then a download; each found lyric is cached, reset and posted. onCleared releases the current id
 * back to the pool and stops polling and subscriptions.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.Player
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.media.player.AudioPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.discover.immersive.mv.ImmersivePlayerPool
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import logging.Logger2

class SimplestMvViewModel : ViewModel(), AudioPlayer.Listener, Player.Listener {
    /**
     * The AudioPlayer callbacks here only log; completion reaches observers through
     * onPositionDiscontinuity, not onComplete.
     */
    override fun onComplete() {
        DebugLog.logMessage(Logger2.tag("Simple"), "onComplete")
    }

    override fun onTimelineChanged() {
        // do nothing
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Only an automatic transition counts as completion, so user seeks and other discontinuity
        // reasons post nothing.
        when (reason) {
            Player.DISCONTINUITY_REASON_AUTO_TRANSITION -> {
                playComplete.postValue(true)
            }
        }
    }

    override fun onTransferStart() {
    }

    override fun onReady() {
        DebugLog.logMessage(Logger2.tag("Simple"), "onReady")
    }

    override fun onTransferInit(retryCount: Int) {
        DebugLog.logMessage(Logger2.tag("Simple"), "onTransferInit")
    }

    override fun onError(exception: java.lang.Exception) {
        DebugLog.logMessage(Logger2.tag("Simple"), "onError")
    }

    override fun onStart() {
        DebugLog.logMessage(Logger2.tag("Simple"), "onTransferInit")
    }

    override fun onPlaybackStart() {
        DebugLog.logMessage(Logger2.tag("Simple"), "onPlaybackStart")
    }

    override fun onPrepared() {
        DebugLog.logMessage(Logger2.tag("Simple"), "onPrepared")
    }

    override fun onStop() {
        DebugLog.logMessage(Logger2.tag("Simple"), "onStop")
    }

    /**
     * Holds the player weakly so the repeating runnable does not keep a pooled player reachable; a
     * cleared reference skips the update but still reschedules, so polling ends only via
     * removeCallbacks.
     */
    private inner class ProgressUpdater : Runnable {
        private var playerRef: WeakReference<ExoAudioPlayer>? = null

        fun setPlayer(playerRef: WeakReference<ExoAudioPlayer>?) {
            this.playerRef = playerRef
        }

        override fun run() {
            playerRef?.get()?.let { updateProgress(it) }
            // Reposting itself every 100 ms gives roughly ten progress values per second.
            handler.postDelayed(this, 100)
        }
    }

    /**
     * Set by prepare and read only by release, so release does nothing before the first prepare.
     */
    var currentPlayerId: String? = null

    val disposables = CompositeDisposable()
    val isPlaying = MutableLiveData<Boolean>()

    /**
     * Kotlin already emits isPlaying() as the property getter on the JVM, so this function needs
     * another JVM name to avoid a clash.
     */
    @JvmName("isPlayingData")
    fun isPlaying(): MutableLiveData<Boolean> = isPlaying

    val progress = MutableLiveData<Long>()
    val playComplete = MutableLiveData<Boolean>()

    val lyric = MutableLiveData<Lyric?>()

    private val handler = Handler(Looper.getMainLooper())
    private val updateProgressRunnable = ProgressUpdater()

    /**
     * True when the MV has a non-empty immersion URL; getUrl then uses that URL instead of the
     * sound or video URL.
     */
    var hasHighLight = false

    private var released = false

    /**
     * VM里调用Prepare时，需要自己的PlayerID
     */
    fun prepare(mv: MV, useCache: Boolean = true) {
        currentPlayerId = mv.playerId
        hasHighLight = !TextUtils.isEmpty(mv.immersionUrl)
        // A null player skips preparation, but lyrics are still loaded below.
        getCurrentPlayer(mv.playerId, "simplePrepare")?.apply {
            setAudioListener(this@SimplestMvViewModel)
            exoPlayer.addListener(this@SimplestMvViewModel)
            val url = getUrl(mv)

            if (url != null) {
                needUseCache = false
                this.prepare(url)
            }
        }
        initLyric(mv)
    }

    fun release() {
        currentPlayerId?.let { ImmersivePlayerPool.instance.releasePlayer(it, "simpleVM") }
    }

    /**
     * Posts true before starting and calls start only if the player is not already playing.
     */
    fun start(playerId: String) {
        val player = getCurrentPlayer(playerId, "start")
        player?.let {
            isPlaying.postValue(true)
            if (!it.isPlaying) {
                it.start()
            }
            // Removing first keeps a single polling runnable queued even when start is called
            // repeatedly.
            handler.removeCallbacks(updateProgressRunnable)
            updateProgressRunnable.setPlayer(WeakReference(it))
            handler.post(updateProgressRunnable)
        }
    }

    fun pause(playerId: String) {
        val player = getCurrentPlayer(playerId, "pause")
        player?.let {
            isPlaying.postValue(false)
            it.pause()
        }
        // Runs even when no player is found, so polling always stops on pause.
        handler.removeCallbacks(updateProgressRunnable)
    }

    fun seekTo(playerId: String, seek: Long) {
        getCurrentPlayer(playerId, "seekto")?.let {
            it.seekTo(seek)
        }
    }

    fun togglePlay(mv: MV) {
        // Before any start or pause the value is null, so the first toggle goes to pause rather
        // than start.
        if (isPlaying.value == false) {
            start(mv.playerId)
        } else {
            pause(mv.playerId)
        }
    }

    /**
     * Releases the pooled player, disposes downloads, then stops polling and drops the weak player
     * reference.
     */
    override fun onCleared() {
        release()
        disposeIfActive(disposables)
        handler.removeCallbacks(updateProgressRunnable)
        updateProgressRunnable.setPlayer(null)
        super.onCleared()
    }

    private fun initLyric(mv: MV) {
        viewModelScope.launch(Dispatchers.Default) {
            // An empty lyric URL posts nothing here, whereas getLyric posts null only for a null
            // URL.
            if (!TextUtils.isEmpty(mv.lyricUrl)) {
                getLyric(App.context, mv)
            }
        }
    }

    fun getLyric(context: Context, mv: MV) {
        if (mv.lyricUrl != null) {
            // For a downloaded MV, the cache is tried, then the local lyric file read with
            // is_login, url and mv_id; if both fail it falls back to downloading.
            if (SongDownloadHelper.getInstance(context).isMvDownloaded(mv)) {
                var localLyric = LyricCache.instance.getLyricByUrl(mv.lyricUrl!!)
                if (localLyric == null) {
                    val path = mv.localLyricPath
                    val param = HashMap<String, String>()
                    param["is_login"] = AccountManager.instance.isLoggedIn().toString()
                    param["url"] = mv.lyricUrl!!
                    param["mv_id"] = mv.mvId.toString()
                    localLyric = AesUtil.getDataWithTextpassword2(path, Lyric::class.java, param)
                }

                if (localLyric != null) {
                    LyricCache.instance.putLyricByUrl(mv.lyricUrl!!, localLyric)
                    processLyric(localLyric, mv)
                } else {
                    downloadLyric(context, mv)
                }
            } else {
                downloadLyric(context, mv)
            }
        } else {
            lyric.postValue(null)
        }

    }

    private fun downloadLyric(context: Context, mv: MV) {
        // reduce keeps only the last emitted download item; if the stream emits nothing, neither
        // callback runs and lyric is not posted.
        disposables.add(SongDownloadHelper.getInstance(context)
            .getMvDownload(mv.apply { downloadSrc = "simple" })
            .reduce { _, second -> second }
            .map {
                // The last item's final file is read with the same three parameters plus "mv".
                val cachePath = it.finalFilePath
                val param = HashMap<String, String>()
                param["is_login"] = AccountManager.instance.isLoggedIn().toString()
                param["url"] = mv.lyricUrl!!
                param["mv_id"] = mv.mvId.toString()
                val localLyric: Lyric? =
                    AesUtil.getDataWithTextpassword2(cachePath, Lyric::class.java, param, "mv")
                if (localLyric != null) {
                    LyricCache.instance.putLyricByUrl(mv.lyricUrl!!, localLyric)
                }
                // A null lyric throws here, which routes to onError and posts null.
                localLyric!!
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                it.printStackTrace()
                lyric.postValue(null)
            }, onSuccess = { processLyric(it, mv) }))
    }

    /**
     * Runs on the Default dispatcher, hence postValue; every line's vocalMark and lineColor are
     * reset to -1 before posting.
     */
    private fun processLyric(lyric: Lyric, mv: MV) {
        viewModelScope.launch(Dispatchers.Default) {
            Lyric.checkChangeUgcLyric(lyric)
            lyric.lyricLineList?.apply {
                forEach { it.vocalMark = -1;it.lineColor = -1 }
            }
            this@SimplestMvViewModel.lyric.postValue(lyric)
        }
    }

    /**
     * Example: with immersionUrl set, it is returned; otherwise a non-empty videoSoundUrl wins,
     * else videoUrl, which may be null and then makes prepare skip the player.
     */
    fun getUrl(mv: MV): String? {
        return if (hasHighLight) {
            mv.immersionUrl
        } else {
            if (!TextUtils.isEmpty(mv.videoSoundUrl)) {
                mv.videoSoundUrl
            } else {
                mv.videoUrl
            }
        }
    }

    private fun updateProgress(player: ExoAudioPlayer) {
        val currentPosition = player.currentPosition
        progress.postValue(currentPosition)
    }

    /**
     * Every lookup goes through the pool by id; from is only a caller tag passed along with true.
     */
    fun getCurrentPlayer(playerId: String, from: String): ExoAudioPlayer? {
        return ImmersivePlayerPool.instance.obtainPlayer(playerId, from, true)
    }
}
