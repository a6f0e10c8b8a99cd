/*
 * Holds process-wide debug switches and one static callback slot. The three timing hooks each pass
 * their timestamp to the registered callback and do nothing while none is set. ZegoDebugView
 * registers itself here and turns on sShowAIImage.
 */
package com.zego.debug;

import com.zego.core.ZALog;

import java.nio.ByteBuffer;

public class KiwiDebug {
    private final static String TAG = "KiwiCameraDebug";
    public static boolean sShowDebugInfo = false;
    public static boolean sDisableAI = false;

    public static boolean sShowAIImage = false;
    /**
     * Only one listener is held at a time, and assigning a new one replaces the previous one.
     */
    public static OnKiwiDebugCallback sDebugCallback = null;

    public KiwiDebug() {
        ZALog.i(TAG, "KiwiDebug");
    }

    public static void onCameraCapture(long timestmap) {

        if (sDebugCallback != null) {
            sDebugCallback.onCameraCapture(timestmap);
        }
    }

    public static void onInterpreterStart(long timestmap) {
        if (sDebugCallback != null) {
            sDebugCallback.onInterpreterStart(timestmap);
        }
    }

    public static void onInterpreterCost(long timestmap) {
        if (sDebugCallback != null) {
            sDebugCallback .onInterpreterCost(timestmap);
        }
    }

    /**
     * Receivers get timing events plus raw image buffers. A buffer is described by width, height
     * and bytes per pixel.
     */
    public interface OnKiwiDebugCallback {
        void onCameraCapture(long timestmap);

        void onInterpreterStart(long timestmap);

        void onInterpreterCost(long timestmap);

        void onAIImageCallback(String name, ByteBuffer buffer, int width, int height, int channel);
    }
}
