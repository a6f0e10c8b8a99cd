/*
 * ViewModel behind the sing save screen. start builds a SingSaver from the song, key, secondEdit
 * and singRepository, then turns its progress, completion and failure callbacks into LiveData the
 * UI observes. actionType codes are read through small predicate methods. Recording history is
 * fetched page by page using recCursor, where "0" means the first page. onCleared disposes the
 * request, releases the saver and stops the logcat recorder when the preference allows it.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.RecSingHistory
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.save.SingSaver
import com.telmezo.android.renvolix.utils.ToastUtils
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import logging.Logger2
import app.logging.LogcatRecorder

class SingSaveViewModel(val app: Application, val song: Song) : AndroidViewModel(app) {
  var key = -1  // -1 表示没有调整过升降调
  var secondEdit = false
  /**
   * Each code picks one mode: 1 auto publish, 2 video auto save, 3 upload CP, 4 new user guide, 5
   * publish expire, 6 first recommend publish.
   */
  var actionType: Int = 0
  var backToPrevious: Boolean = false
  var previewEditType: Int = 0
  private var recDisposable: Disposable? = null
  /**
   * Paging cursor for fetchRecSingHistory; setRefresh resets it to "0" and isRefresh checks for
   * that value.
   */
  var recCursor: String? = STARTREC_CURSOR
  val progressPercent: MutableLiveData<Int> = MutableLiveData()
  val isComplete: MutableLiveData<Boolean> = MutableLiveData()
  var saveComplete: MutableLiveData<Boolean> = MutableLiveData()
  val isFailed: MutableLiveData<Boolean> = MutableLiveData()
  var singRepository: SingRepository? = null
  var saveWorker: SingSaver? = null
  private var tagName = "-1"
  private val _recSingHistory = MutableLiveData<RecSingHistory>()

  companion object {
    const val STARTREC_CURSOR = "0"
  }

  /**
   * Gives observers false and 0 before any save starts.
   */
  init {
    isComplete.value = false
    isFailed.value = false
    progressPercent.value = 0
  }

  fun setRefresh() {
    recCursor = STARTREC_CURSOR
  }

  fun autoPublish(): Boolean = actionType == 1

  fun uploadCP(): Boolean = actionType == 3

  fun firstRecommendPublish(): Boolean = actionType == 6

  fun isLongEnough(): Boolean {
    // Stays false until start has created a saver.
    return saveWorker?.isReadyToUpload ?: false
  }

  fun videoAutoSave(): Boolean = actionType == 2

  fun uploadNewUserGuide(): Boolean = actionType == 4

  fun publishExpire(): Boolean = actionType == 5

  /**
   * JvmName keeps this getter from clashing with the isRefresh() function on the JVM.
   */
  val isRefresh: Boolean
    @JvmName("isRefreshValue") get() = isRefresh()

  fun isRefresh(): Boolean = recCursor == STARTREC_CURSOR

  fun getRecSingHistory(): LiveData<RecSingHistory> = _recSingHistory

  val recSingHistory: LiveData<RecSingHistory>
    @JvmName("recSingHistoryValue") get() = getRecSingHistory()

  fun start(tag: String): Boolean {
    // Each call builds a new saver, so key, secondEdit and singRepository must be set first.
    saveWorker = SingSaver(app, song, 0, singRepository)
    saveWorker?.start(song.isVideo(), key, secondEdit, object : SingSaver.SaveListener {
      override fun onProgress2(progress: Int) {
        // setValue must run on the main thread.
        progressPercent.value = progress
      }

      override fun onComplete() {
        isComplete.value = true
      }

      override fun onFailed(message: String) {
        isFailed.value = true
        AnalyticsTracker.logValueEvent("sing_save", "error", "preview $message")
      }
    })
    // Returns the result of save, or true if no saver exists.
    return saveWorker?.save(tag) ?: true
  }

  fun stopSave() {
    saveWorker?.cancel()
    // A cancel is reported as a failure, so observers handle both the same way.
    isFailed.value = true
  }

  override fun onCleared() {
    recDisposable?.dispose()
    saveWorker?.release()

    // Logs only unfinished saves, for example a final progress of 87.
    progressPercent.value?.let {
      if (it != 100) Logger2.tag("sing_save").log("save final progress $it")
    }
    DebugLog.logDebug("singsavemodel onCleared")
    // The preference defaults to true when it is unset.
    if (StoragePrefs.getDefaultPrefs().getBoolean("switch_player_log", true)) {
      LogcatRecorder.getInstance().stop()
    }
    super.onCleared()
  }

  fun fetchRecSingHistory() {
    val observable = HttpManager.instance.api.getSongRecSingHistory(song.id, recCursor)
        .unwrapOnMainThread()
    // Disposes any earlier request so an old page cannot overwrite a newer one.
    recDisposable?.dispose()
    recDisposable = observable.subscribe({
      _recSingHistory.postValue(it)
    }, {
      // On error an empty history with a count of 0 is posted, so observers still get an update.
      _recSingHistory.postValue(RecSingHistory(null, null, 0))
      ToastUtils.toastString(App.instance, it.message.toString())
      Logger2.d(it)
    })
  }
}
