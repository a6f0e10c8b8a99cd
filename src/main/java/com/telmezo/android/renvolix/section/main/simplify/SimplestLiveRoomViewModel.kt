/*
 * Runs a minimal live room screen: it joins a stream, loads the current song's lyric and advances
 * lyric progress for a listener. startLive builds a stream through LiveRoomService, wraps it in a
 * Liver held by the repository, then joins the room. getLyric tries the cache, then the local
 * file, then a download, and each path ends in processLyric, which posts to lyric. handleFlow
 * copies repository flows into the progress fields, and progressFlow starts or stops a Runnable
 * that posts lyricProgressData every 100 ms. onCleared disposes subscriptions and stops the
 * Runnable; release detaches the listener.
 */
package com.telmezo.android.renvolix.section.main.simplify

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.live.core.Liver
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.live.core.LiveListener
import com.telmezo.android.renvolix.live.core.LiveRoomService
import com.telmezo.android.renvolix.live.core.LiveStream
import com.telmezo.android.renvolix.liveroom.data.LiveRoom
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.android.renvolix.section.singnew.cache.LyricCache
import com.telmezo.android.renvolix.utils.collectFlow
import com.telmezo.android.renvolix.utils.disposeIfActive
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import com.telmezo.android.renvolix.utils.postMainLiveValue
import com.telmezo.basic.utils.AesUtil
import com.telmezo.basic.view.lyric.Lyric
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import schedulers.IoScheduler

class SimplestLiveRoomViewModel : ViewModel() {

  /**
   * Holds the lyric download subscriptions so that onCleared can dispose them.
   */
  val disposables = CompositeDisposable()
  val roomRepository = LiveRoomRepository()
  var roomData: LiveRoom? = null
  /**
   * Set true only in exitRoom's success callback and reset by streamJoinRoom.
   */
  var isExitStream = false
  var position = 0

  val lyric = MutableLiveData<Lyric?>()

  var currentSong: Song? = null
  /**
   * Keeps the progress Runnable from being queued twice; startLyricProgressUpdate sets it and
   * removeRunnableCallbacks clears it.
   */
  private var progressRunnableIsStart = false

  // Only the SEI message callback is handled here; everything else uses the listener defaults
  private val liveController = object : LiveListener {

    override fun onMessage(msg: String, userId: String?) {
      roomRepository.handleSeiMessage(msg)
      Logger2.tag("SimplestViewModel").log("onReceiveSEIMessage: $msg")
    }
  }

  internal fun createLiveRole(liveStream: LiveStream) {
    val liver = Liver(liveStream, AccountManager.instance.getCurrentUidOrFallback(), true)
    roomRepository.setLiver(liver)
    // Attaches the listener to the liver just stored, so SEI messages from this stream reach
    // handleSeiMessage.
    roomRepository.liver!!.addController(liveController)
    LiveRoomLog.logCreateRole()
  }

  fun startLive(liveRoomService: LiveRoomService?) {
    val roomId = roomData?.roomId ?: ""
    roomRepository.setRoomId(roomId)
    launchCoroutineDefault {
      // Each key comes from remote config when present, otherwise the built-in default is used.
      val pushKey = ClientConfigManager.xConfig.house?.tStr ?: "D1AdB1xXF1FEQkFRRlkQXVhQBwYdH0MRVkhWW08JRwdAFEFVTl5FUkFKEFdKXxNVFUFBVkZYHgFDERdXTVURUkcTRwFGW0NXF0FHUUhbFAdCRUUCTlgSA0wRR0FST0MdBBsGBlxXEFVASkRTAw=="
      val pullKey = ClientConfigManager.xConfig.live?.tStr
          ?: "D1AdB1xXF1FEQkJRTl0QUlhQBwYdH0MRVkhWUUxbEVZHRRZSSlQTVEFCRQVMWUBdEhBGBxpaFVdNQUdQG1RCV0VHQlROWhZdREtNVB8JRVBFR00ATgxEBxJGTEFST0MdBBsGBlxXEFVASkRTAw=="
      // If the service or the created stream is null, no role is created and the room is not
      // joined.
      liveRoomService?.createLiveStream(AccountManager.instance.getCurrentUidOrFallback(), pushKey, pullKey, App.isDebugMode())?.let {
        createLiveRole(it)
        streamJoinRoom()
      }
    }
  }

  fun streamExitRoom() {
    roomRepository.exitRoom(false) {
      Logger2.tag("AAAAAA").log("streamExitRoom__Success")
      isExitStream = true
    }
  }

  fun streamJoinRoom() {
    roomRepository.setRole(0)
    roomRepository.liver?.setSilence(true)
    isExitStream = false
    Logger2.tag("AAAAAA").log("streamJoinRoom")
  }


  /**
   * Lookup order is cache, then the decrypted local file, then a network download; a song with no
   * lyricPath posts null.
   */
  fun getLyric(context: Context, song: Song) {
    if (song.lyricPath != null) {
      val download = SongDownloadHelper.getInstance(context).isSongDownloaded(song)
      if (download) {
        var lyr: Lyric? = LyricCache.getInstance().getLyricBySong(song.id, song.aimMixType)
        if (lyr == null) {
          lyr = AesUtil.getDataWithTextpassword2(song.localLyricPath, Lyric::class.java, HashMap<String, String>().apply {
            put("is_login", (AccountManager.instance.isLoggedIn()).toString())
            put("url", song.lyricPath!!)
            put("song_id", song.id.toString())
          })
        }
        if (lyr != null) {
          // Stores the lyric under id and mix type, so later calls for the same song skip
          // decryption.
          LyricCache.getInstance().putLyricBySong(song.id, song.aimMixType, lyr)
          processLyric(lyr)
        } else {
          // The song is downloaded, but neither the cache nor the local file produced a lyric.
          downloadLyric(context, song)
        }
      } else {
        downloadLyric(context, song)
      }
    } else {
      lyric.postValue(null)
    }
  }

  private fun downloadLyric(context: Context, song: Song) {
    disposables.add(
        SongDownloadHelper.getInstance(context)
            .run {
              // The download source is tagged before the request is built from the song.
              song.downloadSrc = "simple"
              getSongDownloadWithMix(song)
            }
            .reduce { _, b -> b }
            .map(LyricDownloadMapper(song))
            .subscribeOn(IoScheduler.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                  it.printStackTrace()
                  lyric.postValue(null)
                },
                onSuccess = { lyr ->
                  processLyric(lyr)
                }
            )
    )
  }

  //加载歌词
  private fun processLyric(ly: Lyric) {
    // Parsing adjustments run off the main thread; postValue delivers the result to main-thread
    // observers.
    viewModelScope.launch(Dispatchers.Default) {
      Lyric.checkChangeUgcLyric(ly)
      ly.lyricLineList?.forEach {
        // Every line's vocal mark and colour are reset to -1 before display.
        it.vocalMark = -1
        it.lineColor = -1
      }
      lyric.postValue(ly)
    }
  }

  private val UPDATE_INTERVAL = 100L  //更新歌词频率
  private var adjustSingProgress: Long = 0    // 实际播放进度
  @Volatile
  private var audienceSingProgress: Long = 0 // 本地记录的观众的演唱进度
  var isSinging = true

  var lyricProgressData: MutableLiveData<Long> = MutableLiveData()
  private val updateAudienceSongProgressRunnable = object : Runnable {
    override fun run() {
      var song = roomData?.currentSing?.song
      // True when a current sing exists but is no longer singing; the loop then stops itself.
      val songChange = roomData?.currentSing?.let { !it.isSinging } ?: false
      if (song == null || songChange) {
        removeRunnableCallbacks()
        Logger2.tag("AAAAAA").debugLog("removeWorkCallbacks1")
        return
      }
      song = roomData?.currentSing?.song
      // Example: local 10000 and reported 10300 differ by 300, so while singing local becomes
      // 10100. A seek that reports 12000 makes the gap at least 500, so local jumps straight to
      // 12000.
      if (abs(audienceSingProgress.minus(adjustSingProgress)) < 500L && isSinging) { //拖动 seek 不让歌词连续滚动
        audienceSingProgress = audienceSingProgress.plus(UPDATE_INTERVAL)
      } else {
        audienceSingProgress = adjustSingProgress
      }

      ServiceExecutors.mainHandler.post {
        // The posted value adds the song's phraseOffset to the local progress.
        postMainLiveValue(lyricProgressData, audienceSingProgress + (song?.phraseOffset ?: 0L))
      }
      // Reschedules itself, so ticks continue until removeRunnableCallbacks removes it.
      ServiceExecutors.instance.postDelayed(this, UPDATE_INTERVAL)
    }
  }

  private fun removeRunnableCallbacks() {
    ServiceExecutors.instance.removeCallbacks(updateAudienceSongProgressRunnable)
    progressRunnableIsStart = false
  }

  fun handleFlow() {
    collectFlow(roomRepository.singProgressFlow, viewModelScope) {
      // A reported progress arriving while local progress is still 0 counts as the start of
      // singing.
      if (audienceSingProgress == 0L) {
        isSinging = true
      }
      adjustSingProgress = it
    }
    collectFlow(roomRepository.singingFlow, viewModelScope) {
      isSinging = it
    }
    collectFlow(roomRepository.progressFlow, viewModelScope) {
      // Zero or negative progress resets local progress and stops ticking; positive progress
      // starts the loop if it is not already running.
      if (it <= 0L) {
        audienceSingProgress = 0
        isSinging = false

        removeRunnableCallbacks()
        Logger2.tag("AAAAAA").debugLog("removeWorkCallbacks2")
      } else {
        if (!progressRunnableIsStart) {
          Logger2.tag("AAAAA").debugLog("startLyricProgressUpdate----updateStreamSongIdFlow")
          startLyricProgressUpdate()
        }
      }

    }
  }

  override fun onCleared() {
    super.onCleared()
    disposables.disposeIfActive()
    // Stops the self-posting Runnable, which would otherwise keep running after the ViewModel is
    // gone.
    removeRunnableCallbacks()
    Logger2.tag("AAAAAA").debugLog("removeWorkCallbacks4")

  }

  fun release() {
    // Detaches the listener before the repository drops the liver.
    roomRepository.liver?.removeController(liveController)
    roomRepository.setLiver(null)
  }

  fun startLyricProgressUpdate() {
    if (progressRunnableIsStart) {
      return
    }
    // The first tick runs one interval after this call.
    ServiceExecutors.instance.postDelayed(updateAudienceSongProgressRunnable, UPDATE_INTERVAL)
    progressRunnableIsStart = true
  }

  fun releaseLyricProgressUpdate() {
    removeRunnableCallbacks()
    // Both progress values are zeroed, so the next start ticks from the beginning rather than from
    // stale progress.
    adjustSingProgress = 0
    audienceSingProgress = 0
    Logger2.tag("AAAAAA").debugLog("removeWorkCallbacks3")
  }
}
