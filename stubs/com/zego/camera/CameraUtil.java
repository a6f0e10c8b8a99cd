// Stand-in for the Zego avatar SDK (not on Maven Central): its camera helpers, with the one the files call.
package com.zego.camera;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.nio.ByteBuffer;

public class CameraUtil {
    /** A bitmap of a w x h image whose pixels are 1 (grey), 3 (RGB) or 4 (RGBA) bytes each. */
    public static Bitmap createBitmapFromBuffer(ByteBuffer buffer, int w, int h, int channel) {
        byte[] bytes = new byte[w * h * channel];
        buffer.get(bytes);
        int[] colors = new int[w * h];
        for (int i = 0; i < colors.length; i++) {
            int k = channel * i;
            int r = bytes[k] & 0xFF;
            int g = channel >= 3 ? bytes[k + 1] & 0xFF : r;
            int b = channel >= 3 ? bytes[k + 2] & 0xFF : r;
            int a = channel == 4 ? bytes[k + 3] & 0xFF : 0xFF;
            colors[i] = Color.argb(a, r, g, b);
        }
        return Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888);
    }
}
