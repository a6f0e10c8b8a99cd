/*
 * Runs a fixed-interval frame clock on its own HandlerThread. start launches the thread and
 * schedules the first tick. Each tick adds delayMillis to a running total, passes that total to
 * the callback's preRender and then onFrame, and posts the next tick. stop puts a stop message at
 * the front of the queue, which quits the looper.
 */
package com.telmezo.android.renvolix.section.singsing.scene

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.telmezo.android.renvolix.media.api.MELog

class FrameMaker(private val frameCallback: AiGiftManager.FrameCallback,
                 private val delayMillis: Long) {
  private val worker: HandlerThread
  private var handler: FrameHandler? = null
  /**
   * This is the cumulative time handed to the callback. With delayMillis 33, the ticks report 33,
   * 66, 99, and so on.
   */
  private var elapsedMillis: Long = 0L

  init {
    worker = HandlerThread("frame_maker")
  }

  private fun tick() {
    elapsedMillis += delayMillis
    frameCallback.preRender(elapsedMillis)
    frameCallback.onFrame(elapsedMillis)
    handler?.sendEmptyMessageDelayed(MSG_FRAME, delayMillis)
  }

  fun start() {
    worker.start()
    handler = FrameHandler(worker.looper)
    handler?.sendEmptyMessageDelayed(MSG_FRAME, delayMillis)
  }

  fun stop() {
    val msg = Message.obtain(handler, MSG_STOP)
    // The message goes to the front so the quit runs before any frame already queued. Until start
    // has run, handler is null and nothing is sent.
    handler?.sendMessageAtFrontOfQueue(msg)
    elapsedMillis = 0L
  }

  companion object {
    private const val MSG_FRAME = 1
    private const val MSG_STOP = 2
  }

  inner class FrameHandler(looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
      when (msg.what) {
        MSG_FRAME -> tick()
        MSG_STOP -> {
          MELog.e("gl_lab", "frame maker stop...")
          worker.quit()
        }
      }
    }
  }
}
