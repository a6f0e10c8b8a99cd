/*
 * Shows a GL texture in a TextureView by rendering on a separate GL thread that targets the view's
 * surface. When the surface texture becomes available, it is wrapped in a Surface and a new
 * GLThreadHandler is created. The first drawTexture call that finds the thread uninitialised runs
 * glInit, which hands the thread the surface and the caller's current EGL context and builds two
 * renderers on that thread. Surface size fields come from the listener callbacks and are applied
 * to the renderers on every draw. Methods that read or replace mSurface and mGlThread synchronize
 * on the view.
 */
package com.zego.mwrender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.zego.avatar.ZegoAvatarService;
import com.zego.core.ICapture;
import com.zego.core.ZALog;
import com.zego.core.emulator.DeviceState;
import com.zego.mwrender.gl.GLThreadHandler;
import com.zego.mwrender.gl.Texture2dProgram;

public class RenderView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "RenderView";
    //Gl Thread
    private GLThreadHandler mGlThread = null;
    private Surface mSurface = null;
    /**
     * Starts at 1, so capture before the first surface callback still gets a nonzero bitmap size.
     */
    private int mSurfaceWidth = 1;
    private int mSurfaceHeight = 1;
    /**
     * Null until setBackgroundColor is called; only then is a colour pushed to the screen
     * renderer.
     */
    private float[] mBgColor = null;
    /**
     * Fence handle passed between the calling thread and the GL thread to order their GPU work on
     * the shared texture.
     */
    private long mUnityFence;
    private ICapture mCapture = null;
    /**
     * Set inside glInit's GL-thread block and cleared by glDestroy.
     */
    private boolean isGLInit = false;

    /**
     * Draws to the window surface; mOutRenderer draws into its own offscreen texture instead.
     */
    private TextureBackgroundRender mScreenRenderer;
    private TextureBackgroundRender mOutRenderer;

    public RenderView(Context context) {
        super(context);
        init();
    }

    public RenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RenderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void glDestroy() {
        ZALog.i(TAG, "glDestroy");
        // The renderers own GL objects of the GL thread's context, so they are destroyed there
        // before the thread handler is torn down.
        mGlThread.runOnGLThreadSync(() -> {
            if (mScreenRenderer != null) {
                mScreenRenderer.destroy();
            }
            if (mOutRenderer != null) {
                mOutRenderer.destroy();
            }
            mScreenRenderer = null;
            mOutRenderer = null;
        });
        mGlThread.destroy();
        mGlThread = null;
        isGLInit = false;
    }

    private void glInit() {
        if (mSurface == null) {
            ZALog.i(TAG, "glInit error , mSurface is NULL");
            return;
        }
        synchronized (this) {
            // The context current on the calling thread is passed along; EGL returns
            // EGL_NO_CONTEXT if that thread has none.
            mGlThread.init(mSurface, EGL14.eglGetCurrentContext());
            mGlThread.runOnGLThreadSync(() -> {
                // Built inside the GL-thread block because the TextureBackgroundRender constructor
                // issues GL calls.
                mScreenRenderer =
                        new TextureBackgroundRender(Texture2dProgram.ProgramType.TEXTURE_2D_BG_LINEAR_TO_GAMA);
                // The offscreen texture size is fixed here from the current surface size; a later
                // setRenderSize only changes the viewport.
                mOutRenderer = new TextureBackgroundRender(Texture2dProgram.ProgramType.TEXTURE_2D_BG_LINEAR_TO_GAMA,
                        true, mSurfaceWidth, mSurfaceHeight);
                isGLInit = true;
            });
        }
    }

    private void init() {
        setSurfaceTextureListener(this);
        // A non-opaque TextureView lets the transparent clear in drawTexture show the views behind
        // it.
        setOpaque(false);
    }

    public Bitmap capture() {
        // ARGB_4444 uses two bytes per pixel; draw renders the view's current content into the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(mSurfaceWidth, mSurfaceHeight, Bitmap.Config.ARGB_4444);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public synchronized void drawOutTexture(int textureId) {
        // This returns while mOutRenderer is null, so glInit is never first reached from here. The
        // draw runs on the calling thread, not through mGlThread.
        if (mSurface == null || mGlThread == null || mOutRenderer == null) {
            return;
        }
        if (!mGlThread.isGLInited()) {
            glInit();
        }
        mOutRenderer.setRenderSize(mSurfaceWidth, mSurfaceHeight);
        mOutRenderer.draw(textureId, true);
    }


    /**
     * Each call renders textureId onto the window surface and swaps. On a real device this is
     * fenced against the calling thread's GL work.
     */
    public synchronized void drawTexture(int textureId) {
        if (mSurface == null) {
            return;
        }
        if (mGlThread == null) {
            ZALog.e(TAG, "drawTexture GlThread is null.");
            return;
        }
        if (!mGlThread.isGLInited()) {
            glInit();
        }
        // glInit can return early without setting this flag, for example when mSurface is null.
        if (!isGLInit) {
            ZALog.w(TAG, "drawTexture -- gl not init");
            return;
        }
        if (mScreenRenderer == null) {
            ZALog.e(TAG, "drawTexture mScreenRenderer is null.");
            return;
        }
        if (mGlThread.isGLInited()) {
            if (ZegoAvatarService.deviceState == DeviceState.Real) {
                // The fence marks the end of the caller's commands on textureId, and the flush
                // submits them. glWaitSync on the GL thread makes its GPU work wait for them
                // before sampling, without blocking the CPU.
                mUnityFence = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
                GLES20.glFlush();
                mGlThread.runOnGLThreadSync(() -> {
                    GLES30.glWaitSync(mUnityFence, 0, GLES30.GL_TIMEOUT_IGNORED);
                    GLES30.glDeleteSync(mUnityFence);
                    mScreenRenderer.setRenderSize(mSurfaceWidth, mSurfaceHeight);
                    if (mBgColor != null) {
                        mScreenRenderer.setBackgroundColor(mBgColor);
                    }
                    // A transparent clear, then SRC_ALPHA / ONE_MINUS_SRC_ALPHA blending. For
                    // example, a source pixel with alpha 0.5 ends up as half its colour over
                    // nothing, so the view behind shows through.
                    GLES20.glClearColor(0, 0, 0, 0);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    mScreenRenderer.draw(textureId, true);
                    // Rechecked because glDestroy can set mGlThread to null from another thread.
                    if (mGlThread != null) {
                        mGlThread.swapBuffers();
                        // A second fence after the swap, created on the GL thread, lets the
                        // caller's later commands wait for this frame's reads.
                        mUnityFence = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
                        GLES20.glFlush();
                    }
                });
                // This waits on the fence assigned inside the block, which relies on
                // runOnGLThreadSync having run the block before returning.
                GLES30.glWaitSync(mUnityFence, 0, GLES30.GL_TIMEOUT_IGNORED);
                GLES30.glDeleteSync(mUnityFence);
            } else {
                GLES20.glFlush();
                mGlThread.runOnGLThread(() -> {
                    mScreenRenderer.setRenderSize(mSurfaceWidth, mSurfaceHeight);
                    if (mBgColor != null) {
                        mScreenRenderer.setBackgroundColor(mBgColor);
                    }
                    GLES20.glClearColor(0, 0, 0, 0);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

                    GLES20.glEnable(GLES20.GL_BLEND);
                    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

                    mScreenRenderer.draw(textureId, true);
                    if (mGlThread != null) {
                        mGlThread.swapBuffers();
                        GLES20.glFlush();
                    }
                });
            }
        }
    }

    /**
     * 0 is returned when no offscreen renderer exists yet.
     */
    public int getOutputTextureID() {
        if (mOutRenderer != null) {
            return mOutRenderer.getOutputTextureID();
        } else {
            return 0;
        }
    }

    public int getmSurfaceHeight() {
        return mSurfaceHeight;
    }

    public int getmSurfaceWidth() {
        return mSurfaceWidth;
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        ZALog.i(TAG, "onSurfaceTextureAvailable, width:" + width + " height:" + height);
        synchronized (this) {
            // Any earlier Surface reference is dropped, so a new Surface and GL thread handler are
            // created for every available surface texture.
            if (mSurface != null) {
                mSurface = null;
            }
            if (mSurface == null) {
                ZALog.i(TAG, "mSurface is null, create new GLThread...");
                mGlThread = new GLThreadHandler();
                mSurface = new Surface(surface);
                mSurfaceWidth = width;
                mSurfaceHeight = height;
            }
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        ZALog.i(TAG, "onSurfaceTextureDestroyed");
        synchronized (this) {
            // Returning true lets TextureView release the SurfaceTexture itself.
            if (mGlThread.isGLInited()) {
                glDestroy();
            }
            mSurface = null;
            return true;
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        ZALog.i(TAG, "onSurfaceTextureSizeChanged, width:" + width + " height:" + height);
        // Unsynchronized; the new size reaches the renderers on the next draw through
        // setRenderSize.
        mSurfaceWidth = width;
        mSurfaceHeight = height;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
        // Every frame update of the surface triggers the capture callback, if one is set.
        if (mCapture != null) {
            mCapture.captureView();
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        mBgColor = new float[4];
        mBgColor[0] = ((color & 0x00ff0000) >> 16) / 255.0f;
        mBgColor[1] = ((color & 0x0000ff00) >> 8) / 255.0f;
        mBgColor[2] = (color & 0x000000ff) / 255.0f;
        mBgColor[3] = ((color >> 24) & 0x000000ff) / 255.0f;
    }

    public void setCapture(ICapture capture) {
        mCapture = capture;
    }
}
