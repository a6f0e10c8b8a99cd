/*
 * Draws intermediate image buffers from the AI pipeline onto an ImageView and passes every debug
 * event on to an optional second callback. The constructor registers this object as KiwiDebug's
 * global callback and enables sShowAIImage. onAIImageCallback turns each buffer into a bitmap on
 * the calling thread and picks a position from the processor name. It then posts the bitmap
 * through a Handler, which paints it into one shared, view-sized composite bitmap and shows that
 * composite.
 */
package com.zego.debug;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.zego.camera.CameraUtil;

import java.nio.ByteBuffer;

public class ZegoDebugView implements KiwiDebug.OnKiwiDebugCallback {

    private Bitmap mAIBitmap = null;
    private Canvas mAICanvas = null;

    private KiwiDebug.OnKiwiDebugCallback mDebugCallback = null;

    private final ImageView mImageView;
    private final Handler mMainHandler;

    public ZegoDebugView(ImageView imageView) {
        mImageView = imageView;
        KiwiDebug.sDebugCallback = this;
        KiwiDebug.sShowAIImage = true;

        // The Handler binds to the Looper of the constructing thread, so drawing runs there. That
        // thread must have a Looper, normally the main thread.
        mMainHandler = new Handler(msg -> {
            DrawOption option = (DrawOption) msg.obj;
            drawAIImage(option.bitmap, option.left, option.top);
            return true;
        });
    }

    /**
     * Reads w*h*channel bytes from the buffer's current position, which advances the buffer. Each
     * pixel's first three bytes become R, G and B, and alpha is set opaque, so channel must be at
     * least 3. With channel 4, pixel 2 starts at byte 8.
     */
    private Bitmap createBitmap(ByteBuffer buffer, int w, int h, int channel) {
        Bitmap outputImg = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        byte[] rgba = new byte[w * h * channel];
        buffer.get(rgba);
        int[] colors = new int[w * h];
        for (int i = 0; i < colors.length; i++) {
            int k = channel * i;
            int r = rgba[k] & 0xFF;
            int g = rgba[k + 1] & 0xFF;
            int b = rgba[k + 2] & 0xFF;
            colors[i] = Color.rgb(r, g, b);
        }
        outputImg.setPixels(colors, 0, w, 0, 0, w, h);
        return outputImg;
    }

    private Bitmap createScaleBitmap(ByteBuffer buffer, int w, int h, int channel, int resizeW) {
        Bitmap outputImg = createBitmap(buffer, w, h, channel);

        // Only wider images shrink, and the aspect ratio is kept. For example, 480x640 with
        // resizeW 240 becomes 240x320, and the unscaled bitmap is recycled.
        if (w > resizeW) {
            Bitmap bitmap = Bitmap.createScaledBitmap(outputImg, resizeW, (int) (resizeW * 1.0f / w * h), true);
            outputImg.recycle();
            return bitmap;
        }

        return outputImg;
    }

    private void drawAIImage(Bitmap bitmap, int left, int top) {
        // mAIBitmap is created before any message is posted, so the canvas always has a target
        // here.
        if (mAICanvas == null) {
            mAICanvas = new Canvas(mAIBitmap);
        }
        mAICanvas.drawBitmap(bitmap, left, top, null);
        mImageView.setImageBitmap(mAIBitmap);
        // Each posted bitmap is used once and then recycled. The composite is never cleared, so
        // regions stay in place until overwritten.
        bitmap.recycle();
    }

    @Override
    public void onCameraCapture(long timestmap) {
        if (mDebugCallback != null) {
            mDebugCallback.onCameraCapture(timestmap);
        }
    }

    @Override
    public void onInterpreterStart(long timestmap) {
        if (mDebugCallback != null) {
            mDebugCallback.onInterpreterStart(timestmap);
        }
    }

    @Override
    public void onInterpreterCost(long timestmap) {
        if (mDebugCallback != null) {
            mDebugCallback.onInterpreterCost(timestmap);
        }
    }

    @Override
    public void onAIImageCallback(String name, ByteBuffer byteBuffer, int w, int h, int channel) {
        // The image is forwarded before the checks below, so the second callback sees every
        // buffer.
        if (mDebugCallback != null) {
            mDebugCallback.onAIImageCallback(name, byteBuffer, w, h, channel);
        }

        if (!KiwiDebug.sShowAIImage) return;

        // Frames are dropped until the view has been laid out with a non-zero size.
        if (mImageView == null || (mImageView.getWidth() == 0 || mImageView.getHeight() == 0)) return;

        if (mAIBitmap == null) {
            // The composite is sized once, from the first usable frame, and later view resizes do
            // not change it.
            mAIBitmap = Bitmap.createBitmap(mImageView.getWidth(), mImageView.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Bitmap bitmap = null;
        int left = 0, top = 0;
        if (name.equals("Input")) {
            bitmap = createScaleBitmap(byteBuffer, w, h, channel, 240);
        } else if (name.equals("PoseDetectProcessor")) {
            bitmap = createBitmap(byteBuffer, w, h, channel);
            // Subtracting w aligns the image with the right edge. On a 720-wide composite with w
            // 160, left is 560.
            left = mAIBitmap.getWidth() - w;
        } else if (name.equals("DetectProcessor")) {
            bitmap = CameraUtil.createBitmapFromBuffer(byteBuffer, w, h, channel);
        } else if (name.equals("AngleProcessor")) {
            bitmap = CameraUtil.createBitmapFromBuffer(byteBuffer, w, h, channel);
            left = mAIBitmap.getWidth() - w;
        } else if (name.equals("FaceCheckProcessor")) {
            bitmap = CameraUtil.createBitmapFromBuffer(byteBuffer, w, h, channel);
            left = mAIBitmap.getWidth() - w;
            top = 60;
        } else if (name.equals("HandPoseProcessorLeft")) {
            bitmap = createBitmap(byteBuffer, w, h, channel);
            top = 400;
        } else if (name.equals("HandPoseProcessorRight")) {
            bitmap = createBitmap(byteBuffer, w, h, channel);
            top = 600;
        }

        // Names not listed above produce no bitmap, so nothing is drawn for them.
        if (bitmap != null) {
            Message msg = Message.obtain();
            DrawOption option = new DrawOption();
            option.top = top;
            option.left = left;
            option.bitmap = bitmap;
            msg.obj = option;
            mMainHandler.sendMessage(msg);
        }
    }

    /**
     * Registers the second callback that receives every event this view gets.
     */
    public void setOnDebugCallback(KiwiDebug.OnKiwiDebugCallback callback) {
        mDebugCallback = callback;
    }

    /**
     * Carries a bitmap and its position from the producing thread to the Handler. Its constructor
     * is private, so only this class creates instances.
     */
    public static class DrawOption {
        public Bitmap bitmap;
        public int left;
        public int top;

        private DrawOption() {}
    }
}
