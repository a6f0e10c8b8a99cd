package com.telmezo.android.renvolix.widget.ninepatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * Nine-patch drawables from raw .9.png bitmaps (decoded from a file, so the 1-pixel guide border is still in the
 * picture and no chunk was compiled): the black marks of the top and left rows give the stretchable areas, those
 * of the bottom and right rows the padding; the border is cut off.
 */
public final class NinePatchUtils {

    private static final int NO_COLOR = 0x00000001;

    private NinePatchUtils() {
    }

    /**
     * The drawable of a raw .9.png bitmap; a bitmap that already carries a compiled chunk is used as it is.
     * Returns null for a null or too small bitmap.
     */
    public static NinePatchDrawable create9PatchDrawable(Context context, Bitmap bitmap, String srcName) {
        if (bitmap == null || bitmap.getWidth() < 3 || bitmap.getHeight() < 3) {
            return null;
        }
        byte[] compiled = bitmap.getNinePatchChunk();
        if (compiled != null && NinePatch.isNinePatchChunk(compiled)) {
            return new NinePatchDrawable(context.getResources(), bitmap, compiled, new Rect(), srcName);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        List<Integer> xDivs = marks(bitmap, true, 0, width);
        List<Integer> yDivs = marks(bitmap, false, 0, height);
        Rect padding = new Rect();
        List<Integer> xPad = marks(bitmap, true, height - 1, width);
        List<Integer> yPad = marks(bitmap, false, width - 1, height);
        if (xPad.size() >= 2) {
            padding.left = xPad.get(0);
            padding.right = width - 2 - xPad.get(xPad.size() - 1);
        }
        if (yPad.size() >= 2) {
            padding.top = yPad.get(0);
            padding.bottom = height - 2 - yPad.get(yPad.size() - 1);
        }
        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, width - 2, height - 2);
        byte[] chunk = chunk(xDivs, yDivs, padding);
        return new NinePatchDrawable(context.getResources(), content, chunk, padding, srcName);
    }

    /**
     * The start and end (exclusive) of each run of black guide pixels along the top (or bottom) row when
     * horizontal, else the left (or right) column; positions count from the first content pixel.
     */
    private static List<Integer> marks(Bitmap bitmap, boolean horizontal, int line, int length) {
        List<Integer> divs = new ArrayList<>();
        boolean inMark = false;
        for (int i = 1; i < length - 1; i++) {
            int pixel = horizontal ? bitmap.getPixel(i, line) : bitmap.getPixel(line, i);
            boolean black = Color.alpha(pixel) == 255 && (pixel & 0xFFFFFF) == 0;
            if (black != inMark) {
                divs.add(i - 1);
                inMark = black;
            }
        }
        if (inMark) {
            divs.add(length - 2);
        }
        return divs;
    }

    /** The serialized Res_png_9patch chunk that NinePatch takes (native byte order). */
    private static byte[] chunk(List<Integer> xDivs, List<Integer> yDivs, Rect padding) {
        int colors = Math.max(1, (xDivs.size() + 1) * (yDivs.size() + 1));
        ByteBuffer buffer = ByteBuffer.allocate(32 + (xDivs.size() + yDivs.size() + colors) * 4)
                .order(ByteOrder.nativeOrder());
        buffer.put((byte) 1);
        buffer.put((byte) xDivs.size());
        buffer.put((byte) yDivs.size());
        buffer.put((byte) colors);
        buffer.putInt(0);
        buffer.putInt(0);
        buffer.putInt(padding.left);
        buffer.putInt(padding.right);
        buffer.putInt(padding.top);
        buffer.putInt(padding.bottom);
        buffer.putInt(0);
        for (int x : xDivs) {
            buffer.putInt(x);
        }
        for (int y : yDivs) {
            buffer.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            buffer.putInt(NO_COLOR);
        }
        return buffer.array();
    }
}
