/*
 * Composites each incoming video frame with a MIDI scene into an offscreen texture sized to the
 * output, and can hand one rendered frame back as a bitmap. onGLContextCreated must run first: it
 * creates the framebuffer, the quad renderer and the MIDI renderer's surface. onProcessVideoFrame
 * then attaches the output texture to that framebuffer, draws the video quad when requested, and
 * draws the MIDI scene over it. It then repoints the frame at the output texture. setCallback arms
 * a single readback of the next processed frame. onGLContextDestroy releases the GL objects and
 * clears the callback state.
 */
package com.telmezo.android.renvolix.section.singsing.scene

import android.graphics.Bitmap
import android.graphics.Color
import android.opengl.GLES20
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.media.api.IMEEGLContextWrapper
import com.telmezo.android.renvolix.media.api.MELog
import com.telmezo.android.renvolix.media.api.video.data.MEProcessorFrame
import com.telmezo.android.renvolix.media.api.videoprocess.IMEVideoPreprocess
import com.telmezo.android.renvolix.media.core.opengl.utils.MEGlUtil
import com.telmezo.android.renvolix.media.core.videoprocess.frameconvertor.METexture2D
import com.telmezo.android.renvolix.midi.render.MidiSceneRenderer
import matrix.IdentityMatrices
import util.BitmapCallbacks
import shader.TextureMaskProgram
import timber.log.Timber

class KaraVideoPreprocess constructor(
    private val outputWidth: Int,
    private val outputHeight: Int,
    private val midiRenderer: MidiSceneRenderer.GlRenderer?
) : IMEVideoPreprocess {

    /**
     * Created only in onGLContextCreated; while null, video drawing is skipped and only the MIDI
     * layer is rendered.
     */
    private var quadRenderer: TextureQuadRenderer? = null

    private var bitmap: Bitmap? = null
    /**
     * One-shot flag: set by setCallback and cleared after a single readback, so frames in between
     * are never read.
     */
    private var readRequested: Boolean = false

    private var callback: ((Bitmap) -> Unit)? = null

    /**
     * Holds the one framebuffer name from glGenFramebuffers; the output texture is attached to it
     * for each frame and detached again afterwards.
     */
    private val framebufferIds = IntArray(1)
    private val texture = METexture2D()
    /**
     * Starts at -1, so the first processed frame always reports the surface size to the MIDI
     * renderer.
     */
    private var lastTextureId: Int = -1

    /**
     * Reads callback when the bitmap arrives, not when the read is issued, so a callback replaced
     * in between receives the result.
     */
    private var bitmapListener: BitmapCallbacks.BitmapListener? =
        BitmapCallbacks.BitmapListener { callback?.invoke(it) }

    // Reads the processed frame back into a bitmap once per setCallback request.
    private fun readFrameBitmap(frame: MEProcessorFrame) {
        if (!readRequested) return

        val textureId = frame.textureId
        val identity = IdentityMatrices.IDENTITY

        MEGlUtil.glReadBitmap(
            textureId,
            identity,
            identity,
            frame.width,
            frame.height,
            bitmapListener,
            false,
            ensureBitmap(frame.width, frame.height)
        )
        // Cleared right after issuing the read, so later frames are not read back until
        // setCallback is called again.
        readRequested = false
    }

    /**
     * Allocates the bitmap at the size of the first frame read back; later calls reuse it after
     * clearing it to transparent and marking it premultiplied.
     */
    private fun ensureBitmap(width: Int, height: Int): Bitmap? {
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        } else {
            bitmap?.apply {
                this.setPremultiplied(true)
                this.eraseColor(Color.TRANSPARENT)
            }
        }
        return bitmap
    }

    private fun setupRenderer() {
        quadRenderer = TextureQuadRenderer(outputWidth, outputHeight).apply {
            setProgram(TextureMaskProgram())
        }
        midiRenderer?.onSurfaceCreated()
    }

    /**
     * Arms a readback of the next processed frame even when the callback is null; the result then
     * goes nowhere.
     */
    fun setCallback(callback: ((Bitmap) -> Unit)?) {
        this.callback = callback
        this.readRequested = true
    }

    override fun onGLContextCreated(contextWrapper: IMEEGLContextWrapper?) {
        DebugLog.debug(Timber.tag(TAG), "+++ onGLContextCreated...@${this.hashCode()}")
        GLES20.glGenFramebuffers(1, framebufferIds, 0)
        MEGlUtil.checkGlError("glGenFramebuffers")
        setupRenderer()
    }

    /**
     * Releases this context's GL objects and drops any pending read request and callback.
     */
    override fun onGLContextDestroy(contextWrapper: IMEEGLContextWrapper?) {
        DebugLog.debug(Timber.tag(TAG), "--- onGLContextDestroy...@${this.hashCode()}")
        midiRenderer?.releaseTexture()
        quadRenderer?.release()
        GLES20.glDeleteFramebuffers(1, framebufferIds, 0)
        texture.release()
        bitmapListener = null
        callback = null
        readRequested = false
        bitmap = null
    }

    override fun onProcessVideoFrame(frame: MEProcessorFrame, showVideo: Boolean): MEProcessorFrame {

        // Rebuilt every frame at the output size; its id may change, and that is what the next
        // check detects.
        texture.rebuild(outputWidth, outputHeight)

        if (lastTextureId < 0 || lastTextureId != texture.id) {
            midiRenderer?.onSurfaceChanged(outputWidth, outputHeight)
            lastTextureId = texture.id
        }

        // Premultiplied-alpha source-over blending, so the MIDI layer composites over the video
        // already in the texture.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferIds[0])
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, texture.id, 0
        )
        GLES20.glViewport(0, 0, texture.width, texture.height)
        // Clears before drawing, so with showVideo false the texture holds only the MIDI layer.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        if (showVideo) {
            try {
                // Errors from the video draw are logged and swallowed so the MIDI layer is still
                // drawn this frame.
                quadRenderer?.draw(frame.textureId, frame.width, frame.height)
            } catch (e: RuntimeException) {
                MELog.e(TAG, "$e")
            }
        }

        midiRenderer?.onDrawFrame()


        // Resets the framebuffer to its default state.
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
            GLES20.GL_TEXTURE_2D, 0, 0
        )
        // Restores the default framebuffer so rendering after this method does not land in the
        // output texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)

        // The same frame object is returned, now pointing at the composited texture and output
        // size; the readback below therefore reads the composite.
        frame.setSize(texture.width, texture.height)
        frame.textureId = texture.id

        readFrameBitmap(frame)

        return frame
    }

    companion object {
        const val TAG = "gl_lab"
    }
}
