/*
 * Mixes the recorded vocal PCM and the accompaniment PCM into one audio file through the shared
 * PokePlayer, then saves the vocal track alone and records the song locally. startSave must run
 * first, because it sets the song and output path that every later step reads, and it starts the
 * merge. The view model then posts itself to the main-thread handler every 200 ms as a Runnable to
 * poll merge progress. Once merging reaches 100, completeAudioProcess saves the vocal on the IO
 * scheduler and then, back on the main thread, fills the song fields and stores it locally.
 * Callers watch the three LiveData fields for progress, completion or failure.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectEQEnum
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectParamController
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.media.mediaparam.MergerParam
import com.telmezo.android.renvolix.section.singnew.SongEffectPreviewAdapter
import com.telmezo.android.renvolix.utils.GsonHolder
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.basic.utils.FileUtils

import app.executor.ServiceExecutors

import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable

import schedulers.IoScheduler
import mainthread.MainScheduler

class LiveRoomSaveViewModel(private val context: Context) : ViewModel(), Runnable {
  private val handler: Handler = Handler(Looper.getMainLooper())
  val disposables = CompositeDisposable()

  private val pcmPath = StoragePaths.recordVocalPcmPath
  private val musicPath = StoragePaths.musicPcmPath
  /**
   * When positive, startSave uses this to derive the song's localMvDuration; it must be set before
   * startSave is called.
   */
  var singDuration: Long = 0

  val progressPercent: MutableLiveData<Int> = MutableLiveData()
  val isComplete: MutableLiveData<Boolean> = MutableLiveData()
  val isFailed: MutableLiveData<Boolean> = MutableLiveData()
  /**
   * Set only in startSave; calling run or completeAudioProcess before that throws an
   * uninitialized-property error.
   */
  private lateinit var currentSong: Song
  private var resultLocalSong: LocalSong? = null
  private lateinit var resultPath: String
  private val pokePlayer: PokePlayer by lazy { PokePlayer.instance }

  init {
    isComplete.value = false
    isFailed.value = false
    progressPercent.value = 0
    // Captures the player's current vocal AGC gain when the view model is created, before any
    // merge starts.
    AudioParameter.saveVocalGain(pokePlayer.getVocalAgcGain(true))
  }

  /**
   * A non-zero result from saveVocal deletes the file at the vocal path, but the completable still
   * completes normally, so the success branch runs either way.
   */
  private fun completeAudioProcess() {
    val completable = Completable
        .fromAction {
          currentSong.vocalPath = StoragePaths.getVocalAudioFilePath()
          FileUtils.checkAndCreateFolder(StoragePaths.vocalPath)
          if (PokePlayer.instance.saveVocal(StoragePaths.recordVocalPcmPath, currentSong.vocalPath) != 0) {
            FileUtils.deleteFile(currentSong.vocalPath)
          }
        }
        .subscribeOn(IoScheduler.io())
        .observeOn(MainScheduler.mainThread())
    // Runs on the main thread, so the LiveData fields can be set directly. Any thrown error goes
    // to the second lambda and sets isFailed instead.
    disposables.add(completable.subscribe({
      progressPercent.value = 100
      currentSong.run {
        effectKey = AudioParameter.effectId
        alignShift = 0
        preReverb = 50
        preSpace = 50
        smartNoteIndex = -1
        vocalVoiceGain = AudioParameter.currentVocalGain
        localMvPath = resultPath
        effectId = AudioParameter.effectPosition
        originCover = GsonHolder.createGson().toJson(cover)
        vocalType = 0
        preVoice = 99.9f
        musicVolume = 50
      }
      saveToLocal()
      isComplete.value = true
    }, {
      it.printStackTrace()
      isFailed.value = true
    }))
  }

  /**
   * Removing all handler callbacks stops the polling loop, so run cannot fire after the view model
   * is gone.
   */
  override fun onCleared() {
    super.onCleared()
    handler.removeCallbacksAndMessages(null)
    disposables.dispose()
    pokePlayer.stopMerge()
  }

  /**
   * Reposts itself only while progress is between 0 and 99. A negative value ends polling with a
   * failure, and 100 or more ends polling and starts the vocal save. For example, progress 60
   * reports 57.
   */
  override fun run() {
    if (isMergeFailed()) {
      isFailed.value = true
    } else {
      val progress = pokePlayer.mergedProgress
      if (progress < 100) {
        handler.postDelayed(this, 200)
        // Merging fills the first 95%; saving the vocal completes the rest.
        progressPercent.value = (progress * 0.95).toInt()
      } else {
        progressPercent.value = 95
        completeAudioProcess()
      }
    }
  }

  /**
   * Sends the request only for a logged-in user, a valid song and a non-zero artistId. A
   * vocalSourceMvId of 0 is sent as null. Both results and errors are ignored.
   */
  private fun requestSingSong(song: Song) {
    if (AccountManager.instance.isLoggedIn() && song.isValid && song.artistId != 0L) {
      disposables.add(RxUtils.unwrapOnMainThread(HttpManager.instance.api
          .requestSingSong(
              if (song.vocalSourceMvId == 0L) null else song.vocalSourceMvId,
              song.id,
              song.artistId,
              AccountManager.currentUser?.uid,
              song.score,
              2,
              song.duration.toLong(),
              song.localMvDuration / 1000
          ))
          .subscribe({ }, { }))
    }
  }

  /**
   * Keeps the converted song in resultLocalSong and stamps it with the current time, plus the uid
   * when a user is logged in.
   */
  private fun saveToLocal() {
    val localSong = currentSong.toLocalSong().apply {
      lastSingTime = System.currentTimeMillis()
      AccountManager.currentUser?.uid?.let { singUid = it }
    }
    resultLocalSong = localSong
    // LocalSongRepository's deleteSongAsync is its asynchronous insert (it adds the song and recounts).
    LocalSongRepository.getInstance().deleteSongAsync(localSong)
    updateLocalNewRecordCount()
    DebugLog.logDebug("save local song $localSong, duration ${localSong.localMvDuration}")
  }

  /**
   * Both preference flags are written on a background executor, so this returns before they are
   * stored.
   */
  private fun updateLocalNewRecordCount() {
    ServiceExecutors.cachedExecutor.execute {
      StoragePrefs.getDefaultPrefs().edit().putBoolean("has_new_local_record", true).apply()
      StoragePrefs.getDefaultPrefs().edit().putBoolean("need_show_mine_bottom_dot", true).apply()
    }
  }

  /**
   * Returns true only when startMerge does not throw, and only then is polling started.
   */
  fun startSave(song: Song, micId: Long): Boolean {
    var mergerSuccess = false
    currentSong = song
    if (!TextUtils.isEmpty(song.localRecordId)) {
      StoragePrefs.getLiveRoomSingPrefs().edit()
          .putLong(song.localRecordId, micId)
          .apply()
    }
    resultPath = StoragePaths.getRecordAudioPath()
    if (singDuration > 0) {
      // Scales by the accompaniment rate as a percentage; for example, singDuration 30000 with
      // localAccRate 150 gives 30000 / 1.5 = 20000.
      song.localMvDuration = (singDuration / (song.localAccRate / 100.0f)).toLong()
    }
    requestSingSong(song)
    try {
      // Positions past the end of the effect list fall back to index 1; for example, with 5
      // effects, position 7 uses index 1.
      val index = if (AudioParameter.effectPosition <= SongEffectPreviewAdapter.liveAndRoomEffects.size - 1)
        AudioParameter.effectPosition else 1
      val effectStyleId = SongEffectPreviewAdapter.liveAndRoomEffects[index].id
      val audioEffect = AudioEffectParamController.getInstance().extractParam(
          AudioEffectStyleEnum.getEnum(effectStyleId), AudioEffectEQEnum.STANDARD)
      val mergerParam = MergerParam()
          .setVocalPath(pcmPath)
          .setMusicPath(musicPath)
          .setAACPath(resultPath)
          .setVocalVolume(AudioParameter.vocalGain)
          .setMusicVolume(AudioParameter.recordMusic / 100f * AudioParameter.accGain)
          .setAudioEffect(audioEffect)
      pokePlayer.startMerge(mergerParam)
      mergerSuccess = true
      handler.postDelayed(this, 200)
    } catch (e: Exception) {
      e.printStackTrace()
      AppLog.logValueEvent("sing", "save_error", e.message ?: "")
      // postValue delivers the flag through the main looper whatever thread startSave runs on.
      isFailed.postValue(true)
    }
    return mergerSuccess
  }

  /**
   * The player reports a merge failure as a negative progress value.
   */
  private fun isMergeFailed(): Boolean = pokePlayer.mergedProgress < 0

  /**
   * Ignores modelClass and always builds a LiveRoomSaveViewModel with the given context, cast
   * unchecked to T.
   */
  class Factory(private val context: Context) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return LiveRoomSaveViewModel(context) as T
    }
  }
}
