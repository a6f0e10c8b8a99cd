package com.telmezo.android.renvolix.section.singsing.scene

/**
 * A frame callback that keeps the frames at a steady pace: preRender waits until one frame
 * duration (1 / setFrameRate, or else the gap between presentation times) has passed since the
 * previous frame. Subclasses handle the frame in onFrame.
 */
abstract class LazyUtils : AiGiftManager.FrameCallback {
  private var fixedFrameDurationUsec = 0L
  private var prevPresentUsec = 0L
  private var prevMonoUsec = 0L

  fun setFrameRate(fps: Int) {
    fixedFrameDurationUsec = if (fps > 0) 1_000_000L / fps else 0L
  }

  override fun preRender(presentationTimeUsec: Long) {
    val nowUsec = System.nanoTime() / 1000
    if (prevMonoUsec == 0L) {
      // The first frame shows at once.
      prevMonoUsec = nowUsec
      prevPresentUsec = presentationTimeUsec
      return
    }
    var frameDelta = if (fixedFrameDurationUsec != 0L) fixedFrameDurationUsec
    else presentationTimeUsec - prevPresentUsec
    // A backwards or huge jump (a new loop, a seek) is not waited for.
    if (frameDelta < 0 || frameDelta > MAX_FRAME_DELTA_USEC) frameDelta = 0
    val desiredUsec = prevMonoUsec + frameDelta
    val waitUsec = desiredUsec - nowUsec
    if (waitUsec > 0) {
      try {
        Thread.sleep(waitUsec / 1000, ((waitUsec % 1000) * 1000).toInt())
      } catch (ie: InterruptedException) {
        Thread.currentThread().interrupt()
      }
    }
    prevMonoUsec = maxOf(desiredUsec, nowUsec)
    prevPresentUsec = presentationTimeUsec
  }

  companion object {
    private const val MAX_FRAME_DELTA_USEC = 10_000_000L
  }
}
