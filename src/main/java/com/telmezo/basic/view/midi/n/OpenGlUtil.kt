/*
 * Wraps raw GLES20 calls for offscreen rendering. It generates texture and framebuffer names,
 * allocates an RGBA color texture, wires a framebuffer to that texture plus a new depth
 * renderbuffer, and tears all of it down again. The usual sequence is createFboBuffer and
 * createFboTexture, then bindFbo to attach them, then deleteFbo at the end. Every call needs a
 * current GL context.
 */
package com.telmezo.basic.view.midi.n

import android.opengl.GLES20
import gl.GlUtil

object OpenGlUtil {

    fun unbindFbo() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }

    /**
     * Attaches textureId as the color target of fbo, plus a new 16-bit depth renderbuffer of the
     * same width and height. ES 2.0 needs matching attachment sizes for completeness, and an
     * incomplete result throws RuntimeException. Framebuffer 0 is rebound before returning, so
     * callers must bind fbo again to draw into it.
     */
    fun bindFbo(fbo: Int, textureId: Int, width: Int, height: Int) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo)
        GlUtil.checkGlError("glBindFramebuffer $fbo")
        val renderIds = IntArray(1)
        GLES20.glGenRenderbuffers(1, renderIds, 0)
        GlUtil.checkGlError("glGenRenderbuffers")
        val renderId = renderIds[0]
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, renderIds[0])
        GlUtil.checkGlError("glBindRenderbuffer $renderId")
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, width, height)
        GlUtil.checkGlError("glRenderbufferStorage")
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, renderId)
        GlUtil.checkGlError("glFramebufferRenderbuffer")
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0)
        GlUtil.checkGlError("glFramebufferTexture2D")
        val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
        if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) throw RuntimeException("Framebuffer not complete, status=$status")
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GlUtil.checkGlError("prepareFramebuffer done")
    }

    fun deleteFbo(frame: IntArray, texture: IntArray) {
        // Name 0 is the default framebuffer, so its attachments are not queried.
        if (frame[0] != 0) {
            // Frees the depth renderbuffer that bindFbo attached to this framebuffer.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frame[0])
            // Slot 0 receives the attachment type and slot 1 the renderbuffer name, which is then
            // deleted from offset 1.
            val depth = IntArray(2)
            GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE, depth, 0)
            if (depth[0] == GLES20.GL_RENDERBUFFER) {
                GLES20.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_NAME, depth, 1)
                GLES20.glDeleteRenderbuffers(1, depth, 1)
            }
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // Only the first name in each array is deleted, since count is 1.
        GLES20.glDeleteFramebuffers(1, frame, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glDeleteTextures(1, texture, 0)
    }

    fun createTextureIds(count: Int): IntArray {
        val texture = IntArray(count)
        // Generates names only: no texture is bound and no storage is allocated here.
        GLES20.glGenTextures(count, texture, 0)
        return texture
    }

    fun createFboBuffer(): Int {
        val ids = IntArray(1)
        GLES20.glGenFramebuffers(1, ids, 0)
        GlUtil.checkGlError("glGenFramebuffers")
        return ids[0]
    }

    fun createFboTexture(width: Int, height: Int): Int {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GlUtil.checkGlError("glGenTextures")
        val fboTextureId = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, fboTextureId)
        GlUtil.checkGlError("glBindTexture $fboTextureId")
        // A null pixel pointer allocates width by height RGBA storage without uploading any data.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null)
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        // Clamp-to-edge wrapping and a non-mipmap min filter keep a non-power-of-two texture
        // complete in OpenGL ES 2.0.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GlUtil.checkGlError("glTexParameter")
        // Unbinding stops later texture calls from changing this texture.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        return fboTextureId
    }
}
