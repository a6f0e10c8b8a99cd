/*
 * Hosts an OpenGL ES 2 renderer on a TextureView through its own render thread, in the way
 * GLSurfaceView does. The view listens to its own SurfaceTexture callbacks and forwards them,
 * along with render() calls, as messages into RenderThread's bounded queue. That thread owns the
 * EGL display, context and window surface built by EglHelper, and it makes every
 * GLSurfaceView.Renderer callback. setRenderer must be called before the surface becomes
 * available, because that call creates and starts the thread. Surface destruction, destroy() or
 * finalization send a finish message and block until the thread has torn down EGL and exited.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmezo.android.renvolix.common.log.AnalyticsTracker;

import java.util.concurrent.LinkedBlockingQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

import logging.Logger2;

/**
 * midiGLTextureView. mimic GLSurfaceView
 */
@SuppressWarnings("WeakerAccess")
public class KaraMidiGLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
  private static final String TAG = "KaraMidiGLTextureView";

  /**
   * Created by setRenderer and cleared by destroy(). While it is null, render() does nothing, and
   * the available and size-changed callbacks end in an exception that their catch blocks report to
   * AnalyticsTracker.
   */
  private RenderThread mRenderThread;

  public KaraMidiGLTextureView(Context context) {
    super(context);
    setSurfaceTextureListener(this);
  }

  public KaraMidiGLTextureView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    setSurfaceTextureListener(this);
  }

  public KaraMidiGLTextureView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setSurfaceTextureListener(this);
  }

  public KaraMidiGLTextureView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setSurfaceTextureListener(this);
  }

  /**
   * Blocks the calling thread until the render thread has handled the finish message and exited.
   * Afterwards the field is null, so setRenderer is accepted again and further destroy() calls do
   * nothing.
   */
  public void destroy() {
    if (mRenderThread != null) {
      mRenderThread.shutdown();
      mRenderThread = null;
    }
  }

  /**
   * Teardown when the view is garbage collected; any exception from shutdown is swallowed so
   * super.finalize() still runs.
   */
  @Override
  protected void finalize() throws Throwable {
    try {
      destroy();
    } catch (Throwable ignore) {
    }
    super.finalize();
  }

  @SuppressWarnings("ConstantConditions")
  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    Logger2.tag(TAG).log("onSurfaceTextureAvailable %d %d, thread=%s", width, height, Thread.currentThread().getName());
    // Non-opaque so that pixels the renderer leaves transparent in its RGBA8888 surface show what
    // is behind the view.
    setOpaque(false);
    try {
      // The surface message must go first: the render thread applies a size only once its
      // surfaceTexture is set, and a surface message clears the queue, so a size sent before it
      // would be lost.
      mRenderThread.setSurface(surface);
      mRenderThread.requestSize(width, height);
    } catch (Exception e) {
      AnalyticsTracker.INSTANCE.logValueEvent("crash", "onSurfaceTextureAvailable", e.getMessage() == null ? "" : e.getMessage());
    }

  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    Logger2.tag(TAG).log("onSurfaceTextureSizeChanged %d %d, thread=%s", width, height, Thread.currentThread().getName());
    try {
      // Only queues the size; the renderer receives it later through onSurfaceChanged on the
      // render thread.
      mRenderThread.requestSize(width, height);
    } catch (Exception e) {
      AnalyticsTracker.INSTANCE.logValueEvent("crash", "onSurfaceTextureSizeChanged", e.getMessage() == null ? "" : e.getMessage());
    }
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    Logger2.tag(TAG).log("onSurfaceTextureDestroyed, thread=%s", Thread.currentThread().getName());
    try {
      if (mRenderThread != null) {
        // Queues a null surface; destroy() then queues the finish message, which discards anything
        // still pending, and waits for the thread to release EGL.
        mRenderThread.setSurface(null);
      }
      destroy();
    } catch (Exception e) {
      AnalyticsTracker.INSTANCE.logValueEvent("crash", "onSurfaceTextureDestroyed", e.getMessage() == null ? "" : e.getMessage());
    }
    // Returning true lets TextureView release the SurfaceTexture, since nothing renders into it
    // once the thread is gone.
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {

  }

  /**
   * Requests one frame. The request is dropped when no surface is set yet or when the queue
   * already holds three messages.
   */
  public void render() {
    if (mRenderThread != null) {
      mRenderThread.requestRender();
    }
  }

  /**
   * Only one renderer is allowed; the thread starts at once and begins EGL setup before any
   * surface exists.
   */
  public void setRenderer(GLSurfaceView.Renderer renderer) {
    if (mRenderThread != null) {
      throw new IllegalArgumentException("Renderer already set");
    }
    mRenderThread = new RenderThread(renderer);
  }

  // Render
  private static class RenderThread extends Thread {

    private GLSurfaceView.Renderer renderer;
    /**
     * Used only from run() and handleMessage, so every EGL call, including making the context
     * current, happens on this thread.
     */
    private EglHelper eglHelper = new EglHelper();
    private final Object lock = new Object();

    private int width;
    private int height;
    private int state = -1;
    /**
     * Set only when MSG_FINISH is handled; this ends the run loop.
     */
    private boolean exited = false;

    /**
     * Obtained after a successful surface creation; null until then.
     */
    private GL10 gl;

    /**
     * Written by the render thread on MSG_SET_SURFACE and by shutdown() on the caller's thread,
     * and read by requestRender() on the caller's thread, hence volatile.
     */
    private volatile SurfaceTexture surfaceTexture;

    /**
     * One shared draw message, so enqueue() can find and remove a pending draw by this instance to
     * make room for a size change.
     */
    private RenderMessage drawMessage = new RenderMessage(MSG_DRAW, null);

    /**
     * Capacity 3: offer() silently drops a message when the queue is full, so bursts of draw
     * requests are thinned; a size request displaces pending draws to find room.
     */
    private LinkedBlockingQueue<RenderMessage> messageQueue = new LinkedBlockingQueue<>(3);

    /**
     * Starts itself in the constructor, so run() may already be setting up EGL when the
     * constructor returns.
     */
    public RenderThread(GLSurfaceView.Renderer renderer) {
      super("RenderThread");
      this.renderer = renderer;
      start();
    }

    private static final int MSG_DRAW = 1;
    private static final int MSG_SET_SURFACE = 2;
    private static final int MSG_SET_SIZE = 3;
    private static final int MSG_FINISH = 4;

    /**
     * Surface and finish messages discard everything pending, because queued draws and sizes
     * belong to the old surface or to a stopping thread. For a size: with [DRAW, SIZE, DRAW] full,
     * the first DRAW is removed and the offer then succeeds, giving [SIZE, DRAW, SIZE]; with three
     * sizes queued, nothing can be removed and the new size is dropped.
     */
    private void enqueue(RenderMessage message) {
      if (message.getWhat() == MSG_SET_SURFACE || message.getWhat() == MSG_FINISH) {
        messageQueue.clear();
      }
      if (message.getWhat() == MSG_SET_SIZE) {
        while (!messageQueue.offer(message) && messageQueue.remove(drawMessage)) {
          // pending draws give way to the size change
        }
        return;
      }
      messageQueue.offer(message);
    }

    /**
     * Fails on the caller's thread, not the render thread, when setRenderer was given null.
     */
    private void checkRenderer() {
      if (renderer == null) {
        throw new IllegalArgumentException("Renderer is null!");
      }
    }

    /**
     * Runs only on the render thread, where the EGL context is current.
     */
    private void handleMessage(RenderMessage message) {
      switch (message.getWhat()) {
        case MSG_DRAW:
          renderer.onDrawFrame(gl);
          eglHelper.swapBuffers();
          break;
        case MSG_SET_SURFACE:
          this.surfaceTexture = (SurfaceTexture) message.getObj();
          // onSurfaceCreated fires only when a window surface was created and made current; for a
          // null texture, createSurface just tears down the old surface and returns false.
          if (eglHelper.createSurface(surfaceTexture)) {
            gl = eglHelper.getGL();
            renderer.onSurfaceCreated(gl, eglHelper.config);
          }
          break;
        case MSG_SET_SIZE:
          // Sizes that arrive before a surface has been handled, or after it was cleared, are
          // discarded, not deferred.
          if (surfaceTexture != null) {
            Size size = (Size) message.getObj();
            width = size.getWidth();
            height = size.getHeight();
            renderer.onSurfaceChanged(gl, size.getWidth(), size.getHeight());
          }
          break;
        case MSG_FINISH:
          // Order matters: terminate() nulls display, which destroyWindowSurface still needs in
          // order to release the surface.
          eglHelper.destroySurface();
          eglHelper.terminate();
          exited = true;
          break;
      }
    }

    /**
     * Clearing surfaceTexture first stops requestRender() from queueing new draws; the finish
     * message empties the queue, and join() waits for run() to end. An interrupt cuts the wait
     * short, and the thread may still be running when this returns.
     */
    public void shutdown() {
      surfaceTexture = null;
      enqueue(new RenderMessage(MSG_FINISH, null));
      try {
        join();
      } catch (InterruptedException e) {
        // ignore
      }
      // Logs the caller's thread name, not the render thread's.
      Logger2.tag(TAG).log("%s finish", Thread.currentThread().getName());
    }

    public void requestRender() {
      checkRenderer();
      if (surfaceTexture != null) {
        enqueue(drawMessage);
      }
    }

    public void requestSize(int width, int height) {
      checkRenderer();
      enqueue(new RenderMessage(MSG_SET_SIZE, new Size(width, height)));
    }

    public void setSurface(SurfaceTexture surfaceTexture) {
      // A null texture skips the renderer check, so teardown still works when no renderer was set.
      if (surfaceTexture != null) {
        checkRenderer();
      }
      enqueue(new RenderMessage(MSG_SET_SURFACE, surfaceTexture));
    }

    @Override
    public void run() {
      synchronized (lock) {
        try {
          // EGL is set up here so the display and context belong to this thread. On failure,
          // partial state is released and the thread ends without taking any message, so later
          // requests only fill the queue and join() in shutdown() returns at once.
          eglHelper.initialize();
        } catch (RuntimeException e) {
          Logger2.tag(TAG).error(e);
          eglHelper.terminate();
          return;
        }
        while (!exited) {
          try {
            // take() blocks while the queue is empty; an exception from one message is logged and
            // the loop goes on.
            RenderMessage message = messageQueue.take();
            handleMessage(message);
          } catch (Exception e) {
            Logger2.tag(TAG).error(e);
          }
        }
        state = 4;
      }

    }
  }

  // EGL
  private static class EglHelper {
    /**
     * Filled by initialize() and cleared by terminate(); surface is replaced on each createSurface
     * call.
     */
    EGL10 egl;
    EGLDisplay display;
    EGLSurface surface;
    EGLConfig config;
    EGLContext context;

    /**
     * 创建默认的EGLContext
     */
    EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
      // Asks for an OpenGL ES 2 context, matching the ES2 renderable bit in getConfigSpec;
      // EGL_NO_CONTEXT means it shares with no other context.
      int[] attrib_list = {
        EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
        EGL14.EGL_NONE
      };
      return egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attrib_list);
    }

    private void throwEglException(String function) {
      // Uses this thread's last EGL error as the code in the message.
      throwEglException(function, egl.eglGetError());
    }

    private static void throwEglException(String function, int error) {
      String message = formatEglError(function, error);
      throw new RuntimeException(message);
    }

    private static void logEglErrorAsWarning(String tag, String function, int error) {
      Log.w(tag, formatEglError(function, error));
    }

    private static String formatEglError(String function, int error) {
      // Gives the function name, then " failed: ", then the decimal error code.
      return function + " failed: " + error;
    }

    /**
     * 配置EGL环境属性
     */
    private EGLConfig chooseEglConfig() {
      int[] configsCount = new int[1];
      EGLConfig[] configs = new EGLConfig[1];
      int[] configSpec = getConfigSpec();
      // Asks for at most one matching config: a false return is an EGL error and throws, while
      // zero matches returns null.
      if (!egl.eglChooseConfig(display, configSpec, configs, 1, configsCount)) {
        throw new IllegalArgumentException("eglChooseConfig failed " +
          GLUtils.getEGLErrorString(egl.eglGetError()));
      } else if (configsCount[0] > 0) {
        return configs[0];
      }
      return null;
    }

    /**
     * RGBA8888 config attributes for an OpenGL ES 2 surface without depth or stencil buffer.
     */
    private static int[] getConfigSpec() {
      return new int[]{
        EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
        EGL10.EGL_RED_SIZE, 8,
        EGL10.EGL_GREEN_SIZE, 8,
        EGL10.EGL_BLUE_SIZE, 8,
        EGL10.EGL_ALPHA_SIZE, 8,
        EGL10.EGL_DEPTH_SIZE, 0,
        EGL10.EGL_STENCIL_SIZE, 0,
        EGL10.EGL_NONE
      };
    }

    public GL10 getGL() {
      return (GL10) context.getGL();
    }

    /**
     * Replaces any earlier window surface: the old one is unbound and destroyed first, then a new
     * one is built on the texture and made current with the existing context. Returns false for a
     * null texture, a failed creation or a failed eglMakeCurrent.
     */
    public boolean createSurface(SurfaceTexture surfaceTexture) {
      // initialize() must have succeeded first.
      if (egl == null) {
        throw new RuntimeException("egl not initialized");
      }
      if (display == null) {
        throw new RuntimeException("eglDisplay not initialized");
      }
      if (config == null) {
        throw new RuntimeException("mEglConfig not initialized");
      }

      destroyWindowSurface();

      /*
       * Create an EGL surface we can render into.
       */
      if (surfaceTexture != null) {

        surface = egl.eglCreateWindowSurface(display, config, surfaceTexture, null);
      } else {
        surface = null;
      }

      if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
        int error = egl.eglGetError();
        if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
          Log.e("EglHelper", "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
        }
        return false;
      }

      /*
       * Before we can issue GL commands, we need to make sure
       * the context is current and bound to a surface.
       */
      if (!egl.eglMakeCurrent(display, surface, surface, this.context)) {
        /*
         * Could not make the context current.
         */
        logEglErrorAsWarning("EGLHelper", "eglMakeCurrent", egl.eglGetError());
        return false;
      }
      return true;
    }

    private void destroyWindowSurface() {
      if (this.surface != null && this.surface != EGL10.EGL_NO_SURFACE) {
        // Unbinds the context before destroying the surface that is current on this thread.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE,
          EGL10.EGL_NO_SURFACE,
          EGL10.EGL_NO_CONTEXT);
        egl.eglDestroySurface(display, this.surface);
        this.surface = null;
      }
    }

    public void destroySurface() {
      destroyWindowSurface();
    }

    public void terminate() {
      // Null checks let this run after a partial initialize() or a second time without touching
      // released handles.
      if (context != null) {
        egl.eglDestroyContext(display, context);
        context = null;
      }

      if (display != null) {
        egl.eglTerminate(display);
        display = null;
      }
    }

    public void initialize() {
      this.egl = (EGL10) EGLContext.getEGL();
      display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
      if (display == EGL10.EGL_NO_DISPLAY) {
        throw new RuntimeException("eglGetDisplay failed");
      }

      int[] version = new int[2];
      if (!egl.eglInitialize(display, version)) {
        throw new RuntimeException("eglInitialize failed");
      }

      config = chooseEglConfig();
      context = createContext(egl, display, config);

      // context is nulled before throwing, so terminate() skips eglDestroyContext and only
      // terminates the display.
      if (context == null || context == EGL10.EGL_NO_CONTEXT) {
        context = null;
        throwEglException("createContext");
      }

      surface = null;
    }

    public int swapBuffers() {
      // Returns EGL_SUCCESS, or the EGL error code when the swap fails.
      if (!egl.eglSwapBuffers(display, surface)) {
        return egl.eglGetError();
      }
      return EGL10.EGL_SUCCESS;
    }
  }

  private static class RenderMessage {
    /**
     * what holds one of the MSG_ codes; obj holds the SurfaceTexture or Size payload, or null.
     */
    private final int what;
    private final Object obj;

    public RenderMessage(int what, Object obj) {
      this.what = what;
      this.obj = obj;
    }

    int getWhat() {
      return what;
    }

    Object getObj() {
      return obj;
    }

    @NonNull
    @Override
    public String toString() {
      return what + " : " + obj;
    }
  }
}
