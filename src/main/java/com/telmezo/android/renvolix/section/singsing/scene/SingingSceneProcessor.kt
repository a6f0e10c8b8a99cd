/*
 * Draws either a blank frame clock or a looping video into an output Surface through a GL context
 * and a chain of video preprocessors. playBlank and playVideo create the GL context lazily. Once
 * the context reports its surface is created, SurfaceCreatedListener stores the SurfaceTexture,
 * builds a TextureFrameRenderer and runs the pending start callback. Each frame goes through
 * TextureFrameRenderer.onFrame into preProcessorCtrl. Its done listener sets the presentation
 * time, renders the frame and swaps buffers. stop tears down playback and the context, then
 * releases the output Surface.
 */
package com.telmezo.android.renvolix.section.singsing.scene

import android.graphics.SurfaceTexture
import android.opengl.EGLContext
import android.os.Looper
import android.view.Surface
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.media.api.MELog
import com.telmezo.android.renvolix.media.api.video.data.METextureFrame
import com.telmezo.android.renvolix.media.api.videoprocess.IMEVideoPreprocess
import com.telmezo.android.renvolix.media.core.opengl.IMESurfaceCreatedListener
import com.telmezo.android.renvolix.media.core.opengl.MEOpenGLESContext
import com.telmezo.android.renvolix.media.core.render.MERender
import com.telmezo.android.renvolix.media.core.videoprocess.MEVideoPreProcessorCtrl
import com.telmezo.android.renvolix.midi.render.MidiLayout
import timber.log.Timber
import java.io.File

class SingingSceneProcessor(private val outputSurface: Surface,
                            private val outputWidth: Int, private val outputHeight: Int,
                            private val processes: List<IMEVideoPreprocess>,
                            private val midiContext: MidiLayout) : SurfaceTexture.OnFrameAvailableListener {

  private var textureRenderer: TextureFrameRenderer? = null
  private var preProcessorCtrl: MEVideoPreProcessorCtrl? = null
  private var glContext: MEOpenGLESContext? = null
  private var surfaceTexture: SurfaceTexture? = null

  private var frameMaker: FrameMaker? = null
  private var videoPlayer: AiGiftManager.PlaybackThread? = null
  private var textureFrame: METextureFrame? = null
  private var render: MERender? = MERender()
  /**
   * Holds the current video path. Empty means no video: stopVideo then returns early, and
   * startVideo clears the path again on failure.
   */
  private var path = ""

  /**
   * The preprocessors are added in list order. The callback is not called here; it runs later from
   * SurfaceCreatedListener. onGLSetup is queued with submit before the surface is requested.
   */
  fun initGlContext2(surface: Surface, callback: () -> Unit) {
    DebugLog.logWithTag(Timber.tag(TAG),
        "processor@${hashCode()} initGlContext()...surface=${surface.hashCode()}")
    val context = MEOpenGLESContext(surface)
    glContext = context
    context.apply {
      create()
      initMainThreadHandler()
      setOnSurfaceCreatedListener(SurfaceCreatedListener(this, this@SingingSceneProcessor, callback))
    }

    preProcessorCtrl = MEVideoPreProcessorCtrl(context).apply {
      processes.forEach {
        addPreProcessorModel(it)
      }
    }.also {
      it.setFrameProcessDoneListener { m ->
        if (m.timestamp >= 0) {
          context.apply {
            // The timestamp is scaled by 1000 before it is set, so 33 becomes 33000.
            setPresentationTime(m.timestamp * 1000)
            render?.render(m)
            swapBuffers()
          }
        }
      }
    }

    context.submit {
      render?.onGLSetup()
    }
    context.requestCreateSurface()
  }

  /**
   * If the SurfaceTexture already exists, the clock starts at once. Otherwise it starts after
   * surface creation, and the GL context is built first when there is none.
   */
  fun playBlank() {
    if (frameMaker != null) {
      // frame maker is already running
      return
    }

    AppLog.logEventValue("Thread_Log", "processor_playBlank",
        "ThreadId:${Thread.currentThread().id}")
    stopVideo()
    if (surfaceTexture == null) {
      val context = glContext
      if (context == null) initGlContext2(outputSurface) { startFrameMaker() }
      else context.setOnSurfaceCreatedListener(SurfaceCreatedListener(context, this) { startFrameMaker() })
    } else {
      startFrameMaker()
    }
  }

  fun playVideo(path: String) {
    // Repeating the current path is ignored, so playback does not restart. A failed start clears
    // the path, which lets a retry with the same path go through.
    if (path == this.path) return
    DebugLog.logWithTag(Timber.tag(TAG), "playVideo...")
    AppLog.logEventValue("Thread_Log", "processor_playVideo",
        "ThreadId:${Thread.currentThread().id}")
    stopVideo()
    stopFrameMaker()
    // The path is set before startVideo so that stopVideo later sees it as non-empty and tears the
    // player down.
    this.path = path
    if (surfaceTexture == null) {
      val context = glContext
      if (context == null) initGlContext2(outputSurface) { startVideo() }
      else context.setOnSurfaceCreatedListener(SurfaceCreatedListener(context, this) { startVideo() })
    } else {
      startVideo()
    }
  }

  /**
   * The render thread is joined after destroy so that GL work has finished before outputSurface is
   * released. An interrupt during the join is rethrown as a RuntimeException.
   */
  fun stop() {
    DebugLog.logWithTag(Timber.tag(TAG),
        "processor@${hashCode()}, outputSurface@${outputSurface.hashCode()} stop()...")
    AppLog.logEventValue("Thread_Log", "processor_stop", "ThreadId:${Thread.currentThread().id}")

    stopVideo()
    stopFrameMaker()

    glContext?.destroy()
    try {
      glContext?.getRenderThread()?.join()
    } catch (ie: InterruptedException) {
      throw RuntimeException("renderThread was interrupted", ie)
    }
    glContext = null
    MELog.d(TAG, "outputSurface@${outputSurface.hashCode()} release...")
    outputSurface.release()
  }

  /**
   * If no surface has been created yet, textureRenderer is null and no FrameMaker is made, yet
   * showVideo is still cleared. The renderer is sized to the output dimensions and ticks every 33
   * ms.
   */
  private fun startFrameMaker() {
    textureRenderer?.also { renderer ->
      frameMaker = FrameMaker(renderer, 33 /* 30 fps */).apply {
        renderer.configure(outputWidth, outputHeight)
        start()
      }
    }
    preProcessorCtrl?.apply {
      showVideo = false
    }
  }

  /**
   * The SurfaceTexture is wrapped in a Surface and handed to AiGiftManager, and the renderer is
   * sized to the manager's width and height. On any exception the path is cleared and that Surface
   * is released.
   */
  private fun startVideo() {
    val surface = Surface(surfaceTexture)
    try {
      val manager = AiGiftManager(File(path), surface, textureRenderer)
      textureRenderer?.configure(manager.width, manager.height)
      videoPlayer = AiGiftManager.PlaybackThread(manager) {}.also {
        it.setLooping(true)
        it.play()
      }
      preProcessorCtrl?.apply {
        showVideo = true
      }
    } catch (e: Exception) {
      MELog.e(TAG, "startVideo failed: ${e.message}")
      path = ""
      surface.release()
    }
  }

  private fun stopFrameMaker() {
    if (frameMaker == null) return
    frameMaker?.stop()
    frameMaker = null
  }

  /**
   * stop is followed by waitForStop before the player reference and the path are cleared.
   */
  private fun stopVideo() {
    if (path.isEmpty()) {
      return
    }
    MELog.e(TAG, "SingingSceneProcessor@${hashCode()} stop video...")
    AppLog.logEventValue("Thread_Log", "stopVideo",
        "ThreadId:${Thread.currentThread().id} isMainThread:${Looper.myLooper() == Looper.getMainLooper()}")
    videoPlayer?.stop()
    videoPlayer?.waitForStop()
    AppLog.logEventValue("Thread_Log", "stopVideo", "after waitForStop")
    videoPlayer = null
    path = ""
  }





  // region interface implements of SurfaceTexture.OnFrameAvailableListener
  override fun onFrameAvailable(texture: SurfaceTexture?) {
  }
  // endregion

  inner class TextureFrameRenderer(private val surfaceTexture: SurfaceTexture) : LazyUtils() {
    private var width: Int = 0
    private var height: Int = 0


    /**
     * Stamps the shared textureFrame with the given time and sends it through the preprocessors.
     * This is skipped until configure has built a frame. The SurfaceTexture is updated either way.
     */
    override fun onFrame(presentationTimeUsec: Long) {
      textureFrame?.apply {
        timestamp = presentationTimeUsec
        preProcessorCtrl?.processFrame(this)
      }
      glContext?.updateSurfaceTexture()
    }

    /**
     * textureFrame is rebuilt only when both the GL context and its EGL context exist; otherwise
     * the earlier frame, or null, stays. The frame wraps the context's OES texture with no
     * rotation or mirroring.
     */
    fun configure(width: Int, height: Int) {
      this.width = width
      this.height = height
      glContext?.let { ctx ->
        ctx.getEglContext()?.getContext()?.let { glThreadContext ->
          textureFrame = METextureFrame.Builder()
              .setTextureType(2)
              .setWidthAndHeight(width, height)
              .setRotation(0)
              .setMirror(false)
              .setTextureWithContext14(glThreadContext as EGLContext, ctx.getOesTextureId())
              .build()
        }
      }
    }
  }

  companion object {
    private const val TAG = "gl_lab"

    class SurfaceCreatedListener(private val context: MEOpenGLESContext,
                                 private val processor: SingingSceneProcessor,
                                 private val callback: () -> Unit) : IMESurfaceCreatedListener {
      /**
       * Nothing happens if the context has no SurfaceTexture. The texture and renderer are stored
       * on the processor before the callback runs, because startFrameMaker and startVideo read
       * them. The render size is set after the callback.
       */
      override fun onSurfaceCreated() {
        context.getSurfaceTexture()?.also {
          it.setOnFrameAvailableListener(processor)
          processor.surfaceTexture = it
          processor.textureRenderer = processor.TextureFrameRenderer(it)
          processor.textureRenderer?.setFrameRate(30)
          callback.invoke()
          processor.render?.setSize(processor.outputWidth, processor.outputHeight)
        }
      }
    }
  }
}
