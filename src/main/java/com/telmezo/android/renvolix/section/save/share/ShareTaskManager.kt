/*
 * Builds and runs a chain of share tasks for one song, chosen from the share channel, the visit
 * source and the song's publish state. startShare resolves a mode, fills the task list and the
 * weight map, tells the listener whether to show progress, and then calls next to start the first
 * task. Each task is given this manager as its ShareCallback, and next moves the index forward
 * until it passes the last task, which reports completion. Progress, cancellation, completion and
 * task advance all run on the main thread. Album and link results are forwarded to the ShareTask
 * in the chain.
 */
package com.telmezo.android.renvolix.section.save.share

import android.app.Activity
import app.executor.ServiceExecutors
import com.telmezo.android.renvolix.data.bean.LocalSong
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.save.share.task.PublishTask
import com.telmezo.android.renvolix.section.save.share.task.SaveTask
import com.telmezo.android.renvolix.section.save.share.task.ShareComposerVideoTask
import com.telmezo.android.renvolix.section.save.share.task.ShareMetaTask
import com.telmezo.android.renvolix.section.save.share.task.ShareTask
import com.telmezo.android.renvolix.section.save.share.task.ShareTaskBase
import com.telmezo.android.renvolix.utils.ActivityUtils

class ShareTaskManager(private val activity: Activity?,
        private var taskListener: ShareTaskListener?) : ShareCallback {

  internal var song: Song? = null
  /**
   * Defaults to 5 and is replaced by resolveMode on each startShare.
   */
  private var mode = 5
  /**
   * -1 means no task has started yet; next increments before indexing, so the first call runs
   * index 0.
   */
  private var currentTaskIndex = -1
  private val tasks: MutableList<ShareTaskBase> = ArrayList()
  // Share of the overall progress that each task's own progress stands for
  private val progressWeights = HashMap<String, Float>()

  /**
   * Only channels 8 and 9 count as direct.
   */
  private fun isDirectChannel(shareChannel: Int) = shareChannel == 8
      || shareChannel == 9

  /**
   * Runs the action at once when already on the main thread; otherwise it is posted and runs
   * later.
   */
  private fun runOnMainThread(action: () -> Unit) {
    if (ActivityUtils.isMainThread()) {
      action()
    } else {
      ServiceExecutors.mainHandler.post { action() }
    }
  }

  /**
   * True once next has stepped one past the last task. With an empty list, next moves -1 to 0,
   * which equals the size of 0, so the share completes at once.
   */
  private fun isAtLastTask() = currentTaskIndex == tasks.size

  /**
   * Returns null when no task in the chain has that name.
   */
  private fun findTask(id: String) = tasks.find { id == it.getTaskName() }

  // Picks the task chain (0..5) from the song state, the channel and where the user came from
  private fun resolveMode(shareChannel: Int, visitSource: Int): Int {
    // Stays 5 when no song is set, since the run block is then skipped.
    var mode = 5
    song?.run {
      val isDirect = isDirectChannel(shareChannel)
      // For example, visitSource 2 on channel 8 with no re-publish needed, a share and an mv id
      // gives 4; losing any of those three conditions gives 2.
      mode = when (visitSource) {
        0 -> if (isDirect) 0 else 1
        else ->
          if (isDirect) {
            if (!LimitShareHelper.needsRePublish(this) && LimitShareHelper.hasShare(this) && LimitShareHelper.hasMvId(this))
              4
            else
              2
          } else {
            if (LimitShareHelper.needsRePublish(this) || !LimitShareHelper.hasShare(this) || !LimitShareHelper.hasMvId(this))
              3
            else
              5
          }
      }
    }
    return mode
  }

  /**
   * After isAtLastTask is ruled out, this catches an index beyond the end, such as next being
   * called again after completion.
   */
  private fun isQueueEmpty() = tasks.isEmpty() || currentTaskIndex < 0 || currentTaskIndex >= tasks.size

  /**
   * A null result or a non-ShareTask fails the is check, so the album is dropped when the chain
   * has no ShareTask.
   */
  override fun onShareAlbum(inAlbum: Boolean, albumUrl: String) {
    findTask("ShareTask").let {
      if (it is ShareTask) {
        it.setAlbum(inAlbum, albumUrl)
      }
    }
  }

  override fun onShareLink(content: String?, linkUrl: String?, imageUrl: String?) {
    findTask("ShareTask").let {
      if (it is ShareTask) {
        it.setShareContent(content, linkUrl, imageUrl)
      }
    }
  }

  /**
   * Only notifies the listener; the index and task list are left as they are.
   */
  override fun onTaskCancelled(id: String, message: String) {
    runOnMainThread { taskListener?.cancel(id, message) }
  }

  /**
   * Scales a task's 0..100 progress by its weight into overall progress, so PublishTask at 50 with
   * weight 0.49 reports 24. Any other id, ShareTask included, reports -1.
   */
  override fun onTaskProgress(id: String, progress: Int) {
    runOnMainThread {
      taskListener?.progress(
          when {
            id == "SaveTask" && progressWeights.contains("SaveTask") ->
              ((progressWeights["SaveTask"] ?: 1F) * progress).toInt()
            id == "ShareComposerVideoTask" && progressWeights.contains("ShareComposerVideoTask") ->
              ((progressWeights["ShareComposerVideoTask"] ?: 1F) * progress).toInt()
            id == "PublishTask" && progressWeights.contains("PublishTask") ->
              ((progressWeights["PublishTask"] ?: 1F) * progress).toInt()
            else -> -1
          }, id)
    }
  }

  /**
   * The index is incremented before the checks, so the end test compares against the new position.
   */
  override fun next() {
    runOnMainThread {
      currentTaskIndex++
      when {
        isAtLastTask() -> completeShare()
        isQueueEmpty() -> currentTaskIndex = -1
        else -> tasks[currentTaskIndex].start()
      }
    }
  }

  fun startShare(song: Song?, localSong: LocalSong?, key: Int, isSecond: Boolean, shareChannel: Int,
      hideId: Boolean, visitSource: Int) {
    // A share needs both an activity and a listener; otherwise nothing is built.
    if (activity != null && taskListener != null) {
      when {
        song == null && localSong == null -> taskListener?.cancel("Task", "song & localsong null")
        else -> {
          // A given song takes precedence over localSong, which is only converted when song is
          // null.
          if (song != null) this.song = song else if (localSong != null) this.song = localSong.toSong()
          mode = resolveMode(shareChannel, visitSource)
          // The index, tasks and weights are cleared first, so a new start replaces any earlier
          // chain instead of appending to it.
          this.song?.run {
            currentTaskIndex = -1
            tasks.clear()
            progressWeights.clear()

            // Every mode ends with ShareTask. Modes 1 and 0 start with SaveTask, and modes 3, 1, 2
            // and 0 include PublishTask.
            when (mode) {
              5 -> {
                tasks.add(ShareMetaTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
              }

              4 -> {
                tasks.add(ShareMetaTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareComposerVideoTask(activity, this, this@ShareTaskManager, shareChannel,
                    hideId))
                tasks.add(ShareTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                // The weights in each mode sum to 1, so for example ShareComposerVideoTask at 100
                // maps to 98 on the overall bar.
                progressWeights["ShareComposerVideoTask"] = 0.98F
                progressWeights["ShareTask"] = 0.02F
              }

              3 -> {
                tasks.add(PublishTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareMetaTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                progressWeights["PublishTask"] = 0.98F
                progressWeights["ShareTask"] = 0.02F
              }

              1 -> {
                tasks.add(SaveTask(key, isSecond, activity, this, this@ShareTaskManager,
                    shareChannel, hideId))
                tasks.add(PublishTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareMetaTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                progressWeights["SaveTask"] = 0.49F
                progressWeights["PublishTask"] = 0.49F
                progressWeights["ShareTask"] = 0.02F
              }

              2 -> {
                tasks.add(PublishTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareMetaTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareComposerVideoTask(activity, this, this@ShareTaskManager, shareChannel,
                    hideId))
                tasks.add(ShareTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                progressWeights["PublishTask"] = 0.49F
                progressWeights["ShareComposerVideoTask"] = 0.49F
                progressWeights["ShareTask"] = 0.02F
              }

              0 -> {
                tasks.add(SaveTask(key, isSecond, activity, this, this@ShareTaskManager,
                    shareChannel, hideId))
                tasks.add(PublishTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareMetaTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                tasks.add(ShareComposerVideoTask(activity, this, this@ShareTaskManager, shareChannel,
                    hideId))
                tasks.add(ShareTask(activity, this, this@ShareTaskManager, shareChannel, hideId))
                progressWeights["SaveTask"] = 0.35F
                progressWeights["PublishTask"] = 0.35F
                progressWeights["ShareComposerVideoTask"] = 0.3F
              }
            }

            // Mode 5 adds no weights, so it is the only mode that starts without a progress
            // display.
            if (!progressWeights.isEmpty()) taskListener?.start(true) else taskListener?.start(false)
            // Starts the first task, moving the index from -1 to 0.
            next()
          } ?: taskListener?.cancel("Task", "mSong null")
        }
      }
    } else taskListener?.cancel("Task", "owner null")
  }

  fun getSong() = song

  fun completeShare() =
      runOnMainThread { taskListener?.complete() }

  /**
   * Each task is destroyed but stays in the list. The listener is dropped, so any later callback
   * does nothing until startShare runs again.
   */
  fun reset() {
    tasks.forEach { it.onDestroy() }
    progressWeights.clear()
    currentTaskIndex = -1
    song = null
    taskListener = null
  }

  /**
   * A local song is shared with its own key and isSecond set to false.
   */
  fun shareLocalSong(localSong: LocalSong, shareChannel: Int, visitSource: Int, hideId: Boolean) {
    startShare(null, localSong, localSong.key, false, shareChannel, hideId, visitSource)
  }

  fun shareSong(song: Song, key: Int, isSecond: Boolean, shareChannel: Int, visitSource: Int,
      hideId: Boolean) {
    startShare(song, null, key, isSecond, shareChannel, hideId, visitSource)
  }

  companion object
}
