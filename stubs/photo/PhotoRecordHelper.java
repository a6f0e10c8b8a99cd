// Stand-in for the face-effect SDK's photo helper: reads a GL texture back into a Bitmap on the GL thread.
package photo;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PhotoRecordHelper {
    private final PhotoRecordingListener listener;

    public PhotoRecordHelper(PhotoRecordingListener listener) {
        this.listener = listener;
    }

    /**
     * Must run on the thread that owns the GL context of textureId. The matrices are not applied:
     * the bitmap holds the texture as stored, flipped to top-down rows.
     */
    public void takePhoto(int textureId, float[] texMatrix, float[] mvpMatrix, int width, int height) {
        int[] fbo = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, textureId, 0);
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, fbo, 0);
        buffer.rewind();
        Bitmap raw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        raw.copyPixelsFromBuffer(buffer);
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        Bitmap bitmap = Bitmap.createBitmap(raw, 0, 0, width, height, flip, false);
        if (bitmap != raw) raw.recycle();
        if (listener != null) listener.onRecordSuccess(bitmap);
    }
}
