/*
 * Queues sound-wave animation requests and plays them one at a time on the given AnimView.
 * showAvatarAnimate pushes an id into animIdFlow; AnimIdCollector resolves it to a file through
 * getFileByAnimId and stores it as nextFile. If something is playing it is stopped; otherwise
 * STATE_NONE is sent to statusFlow. StatusCollector applies each status to state, and when idle
 * with a pending file it promotes the file to playFile, scales and shows the view, and starts
 * playback. The AnimView listener feeds statusFlow in turn: start emits playing, and completion
 * emits STATE_NONE one second later.
 */
package com.telmezo.android.renvolix.liveroom.view

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.soundwaveeffect.SoundWaveEffectData
import com.telmezo.android.renvolix.common.soundwaveeffect.SoundWaveEffectManager
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.launchInScopeIo
import com.telmezo.android.renvolix.utils.launchWithErrorHandler
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.io.File

class AnimViewManager(
  val animView: AnimView,
  val lifeScope: CoroutineScope,
  private val replaceByDefault: Boolean = true,
  private val logRefer: String? = null,
  val playCallback: (() -> Unit)? = null
) {

  /**
   * Last file handed to playback; onAnimIdChanged reuses it when the same id is requested again
   * and it has a file.
   */
  private var playFile: SoundWaveAnimData? = null
  /**
   * Pending file: written by onAnimIdChanged and taken (then cleared) by onStatusChanged.
   */
  private var nextFile: SoundWaveAnimData? = null
  private val tag = "AnimViewManager"


  /**
   * Only changed through setState in onStatusChanged, so it mirrors the last status collected from
   * statusFlow.
   */
  private var state = STATE_NONE
  private val statusFlow = MutableSharedFlow<Int>()
  /**
   * Holds up to two unread ids and drops the oldest when a third arrives, so emit never suspends
   * and rapid requests keep the newest ones.
   */
  private val animIdFlow = MutableSharedFlow<Int>(
    replay = 0,
    extraBufferCapacity = 2,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  private val animIdFlowView: SharedFlow<Int?> = animIdFlow

  init {
    animView.setAnimListener(object : IAnimListener {

      override fun onFailed(errorType: Int, errorMsg: String?) {
        DebugLog.logDebug(Timber.tag(tag), "onFailed = $errorType $errorMsg")
        lifeScope.launchInScope {
          animView.setVisibleOrGone(false)
        }
      }

      // The one-second delay keeps state out of STATE_NONE, so a queued file starts only after
      // that pause.
      override fun onVideoComplete() {
        DebugLog.logDebug(Timber.tag(tag), "onVideoComplete")
        lifeScope.launchInScopeIo {
          delay(1000)
          statusFlow.emit(STATE_NONE)
        }
        lifeScope.launchInScope {
          animView.setVisibleOrGone(false)
        }
      }

      override fun onVideoConfigReady(config: AnimConfig): Boolean {
        DebugLog.logDebug(Timber.tag(tag), "onVideoConfigReady")
        return super.onVideoConfigReady(config)
      }

      override fun onVideoStart() {
        DebugLog.logDebug(Timber.tag(tag), "onVideoStart")
        lifeScope.launchInScopeIo {
          statusFlow.emit(STATUE_PLAYING)
          playCallback?.invoke()
        }
      }

      override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
      }

      override fun onVideoDestroy() {
        DebugLog.logDebug(Timber.tag(tag), "onVideoDestroy")
        lifeScope.launchInScope {
          animView.setVisibleOrGone(false)
        }
      }

    })
    // If status collection throws, the handler hides the view and calls stopAnim.
    lifeScope.launchWithErrorHandler({
      lifeScope.launchInScope {
        animView.setVisibleOrGone(false)
        stopAnim()
      }
    }) {
      // The collecting coroutine's scope is passed in so onStatusChanged can launch startPlay from
      // it.
      statusFlow.collect(StatusCollector(this))
    }
    lifeScope.launchInScopeIo {
      animIdFlowView.collect(AnimIdCollector())
    }
  }

  private inner class StatusCollector(private val scope: CoroutineScope) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
      onStatusChanged(value, scope)
    }
  }

  private inner class AnimIdCollector : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
      onAnimIdChanged(value)
    }
  }

  /**
   * Example: A is playing and B is requested, so nextFile is B and stopAnim emits STATE_STOPPED.
   * This call changes state only, and B starts once a later STATE_NONE reaches the second branch.
   */
  private suspend fun onStatusChanged(curState: Int, scope: CoroutineScope) {
    DebugLog.logDebug(Timber.tag(tag), "curState = $curState  nextfile=${nextFile?.animId}")
    setState(curState)
    if (isPlaying() && nextFile != null) {
      DebugLog.logDebug(Timber.tag(tag), "statusFlow stopAnim")
      stopAnim()
    } else if (state == STATE_NONE && nextFile != null) {
      val temp = nextFile
      nextFile = null
      playFile = temp

      DebugLog.logDebug(Timber.tag(tag), "statusFlow playFile $temp ${state == STATE_NONE}")
      // state is checked again, and a null file is never started, even though nextFile has already
      // been cleared.
      if (temp != null && temp.file != null && isStateNone()) {
        applyFileScale(temp)
        animView.setVisibleOrGone(true)
        scope.launchInScope {
          DebugLog.logDebug(
            Timber.tag(tag),
            "开始播放文件  ,status=$curState，最新status=${state}  ${temp?.animId}"
          )
          animView.startPlay(temp.file)
        }
      }
    } else if (isStateNone()) {
      // Idle with nothing queued: -2 goes back into animIdFlow, and onAnimIdChanged ignores it.
      animIdFlow.emit(-2)
    }
  }

  /**
   * Resolves a requested id to the file to queue, reusing playFile when the id matches and its
   * file exists.
   */
  private suspend fun onAnimIdChanged(integer: Int?) {
    // -2 is emitted when idle with nothing queued
    if (integer != null && integer == -2) {
      return
    }
    if (integer == null && playFile == null) {
      return
    }
    var file: SoundWaveAnimData? = null
    if (integer != null) {
      file = if (playFile != null) {
        if (playFile!!.animId == integer && playFile!!.file != null) {
          playFile!!
        } else {
          getFileByAnimId(integer)
        }
      } else {
        getFileByAnimId(integer)
      }
    } else {
      file = playFile
    }
    // nextFile is written on the main dispatcher.
    withContext(Dispatchers.Main) {
      nextFile = file
    }
    // Playing: stop so the queued file can follow. Idle: emit STATE_NONE so onStatusChanged starts
    // it now.
    if (isPlaying()) {
      stopAnim()
    } else if (isStateNone()) {
      statusFlow.emit(STATE_NONE)
    }
  }

  private fun setState(s: Int) {
    state = s
  }

  private fun isStateNone(): Boolean {
    return state == STATE_NONE
  }

  fun isPlaying(): Boolean {
    return state == STATUE_PLAYING
  }

  /**
   * A zero size falls back to 200 and is divided by 80. For example, width 160 and height 0 give
   * scaleX 2.0 and scaleY 2.5. Id 0 or missing effect data gives 1.5.
   */
  fun applyFileScale(fileData: SoundWaveAnimData) {
    if (fileData.animId != 0) {
      val effectData = fileData.effect
      if (effectData != null) {
        val realWidth = if (effectData.width == 0) 200 else effectData.width
        val realHeight = if (effectData.height == 0) 200 else effectData.height
        animView.scaleX = realWidth.toFloat() / 80F
        animView.scaleY = realHeight.toFloat() / 80F
      } else {
        animView.scaleX = 1.5F
        animView.scaleY = 1.5F
      }
    } else {
      animView.scaleX = 1.5F
      animView.scaleY = 1.5F
    }
  }

  /**
   * Without effect data, a positive id with replaceByDefault false yields a null file and keeps
   * the id. With data, the effect's file is used. Every other case falls back to the default file
   * with id 0, logging for nonzero ids.
   */
  suspend fun getFileByAnimId(animId: Int): SoundWaveAnimData {
    var realId: Int = animId
    val data: SoundWaveEffectData? =
      if (animId != 0) SoundWaveEffectManager.instance.getEffect(animId) else null
    val file: File? = if (data == null && animId > 0 && !replaceByDefault) {
      AppLog.logEvent("dynamic_wave", "${logRefer}", hashMapOf<String, String>().apply {
        this["anim_id"] = animId.toString()
        this["replace_by_default"] = replaceByDefault.toString()
        this["case"] = "not_found_file"
      })
      null
    } else if (data != null) {
      SoundWaveEffectManager.instance.getEffectFile(data.animationId)
    } else {
      if (animId != 0) {
        AppLog.logEvent("dynamic_wave", "${logRefer}", hashMapOf<String, String>().apply {
          this["anim_id"] = animId.toString()
          this["replace_by_default"] = replaceByDefault.toString()
          this["case"] = "not_found_file"
        })
      }
      realId = 0
      SoundWaveEffectManager.instance.fetchDefaultFile()
    }
    return SoundWaveAnimData(file, realId, data)
  }

  /**
   * Returns at once; the emission is launched in lifeScope.
   */
  fun showAvatarAnimate(animId: Int) {
    DebugLog.logDebug(Timber.tag(tag), "showAvatarAnimate animId=$animId,, curState=$state")

    lifeScope.launchInScope {
      DebugLog.logDebug(Timber.tag(tag), "showAvatarAnimate emit")
      animIdFlow.emit(animId)
    }
  }

  /**
   * Does nothing unless playing; STATE_STOPPED is emitted before stopPlay is called.
   */
  fun stopAnim() {
    if (!isPlaying()) {
      return
    }
    lifeScope.launchInScopeIo {
      statusFlow.emit(STATE_STOPPED)
      animView.stopPlay()
    }
  }


  companion object {
    const val STATE_NONE = -1
    const val STATUE_PLAYING = 0
    const val STATE_STOPPED = 1
  }


}
