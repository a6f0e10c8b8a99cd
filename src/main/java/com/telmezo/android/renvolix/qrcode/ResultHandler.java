package com.telmezo.android.renvolix.qrcode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Drives the scan of a CaptureActivity: it asks the camera for one preview frame at a time,
 * decodes it on a background thread with zxing's QR reader, and hands the decoded text to the
 * activity on the main thread. A frame without a QR code asks for the next one.
 */
public class ResultHandler extends Handler {

    private final CaptureActivity activity;
    private final Camera camera;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private volatile boolean running = true;

    ResultHandler(CaptureActivity activity, Camera camera) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.camera = camera;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        decodeThread = new HandlerThread("qr_decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    /** Asks for the next preview frame and decodes it; a result ends the scan until called again. */
    public void restartPreviewAndDecode() {
        if (!running) {
            return;
        }
        try {
            camera.setOneShotPreviewCallback((data, cam) -> {
                if (!running || data == null) {
                    return;
                }
                Camera.Size size;
                try {
                    size = cam.getParameters().getPreviewSize();
                } catch (RuntimeException e) {
                    return;
                }
                final int width = size.width;
                final int height = size.height;
                decodeHandler.post(() -> decode(data, width, height));
            });
        } catch (RuntimeException e) {
            // The camera was released while the scan was being restarted.
        }
    }

    private void decode(byte[] data, int width, int height) {
        String text = null;
        try {
            PlanarYUVLuminanceSource source =
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
            text = result.getText();
        } catch (Exception e) {
            // No QR code in this frame.
        } finally {
            reader.reset();
        }
        final String decoded = text;
        post(() -> {
            if (!running) {
                return;
            }
            if (decoded != null) {
                activity.handleDecode(decoded);
            } else {
                restartPreviewAndDecode();
            }
        });
    }

    /** Stops scanning and the decode thread; called when the camera is closed. */
    public void quitSynchronously() {
        running = false;
        removeCallbacksAndMessages(null);
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
