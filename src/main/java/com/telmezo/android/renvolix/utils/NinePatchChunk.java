/*
 * Parses a serialized nine-patch chunk into padding, division arrays and colors, reading in native
 * byte order. parse reads a flag and three counts, skips fixed fields, reads the padding, and then
 * fills xDivs, yDivs and colors in order through readInts. validateDivCount rejects a zero or odd
 * number of divisions.
 */
package com.telmezo.android.renvolix.utils;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {

    /**
     * Filled from the four padding ints in the order left, right, top, bottom.
     */
    public final Rect padding = new Rect();
    public int[] xDivs;
    public int[] yDivs;
    public int[] colors;

    /**
     * Requires an even, non-zero count; for example, 2 passes, while 0 or 3 throws
     * RuntimeException.
     */
    private static void validateDivCount(int length) {
        if (length == 0 || (length & 0x1) != 0) {
            throw new RuntimeException("invalid nine-patch: " + length);
        }
    }

    public static NinePatchChunk parse(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        // A zero first byte means the chunk holds no serialized data, and parse returns null.
        byte wasSerialized = buffer.get();
        if (wasSerialized == 0) return null;
        NinePatchChunk chunk = new NinePatchChunk();
        // Counts are read as signed bytes, so a stored value above 127 becomes negative and the
        // array allocation throws NegativeArraySizeException.
        int xDivsLength = buffer.get();
        int yDivsLength = buffer.get();
        int colorsLength = buffer.get();
        chunk.xDivs = new int[xDivsLength];
        chunk.yDivs = new int[yDivsLength];
        chunk.colors = new int[colorsLength];
        validateDivCount(chunk.xDivs.length);
        validateDivCount(chunk.yDivs.length);

        // These two skipped ints and the one after the padding are unused here, but they must be
        // consumed so the buffer position lines up with the arrays that follow.
        buffer.getInt(); // skip
        buffer.getInt(); // skip
        chunk.padding.left = buffer.getInt();
        chunk.padding.right = buffer.getInt();
        chunk.padding.top = buffer.getInt();
        chunk.padding.bottom = buffer.getInt();
        buffer.getInt(); // skip

        readInts(chunk.xDivs, buffer);
        readInts(chunk.yDivs, buffer);
        readInts(chunk.colors, buffer);

        return chunk;
    }

    /**
     * Each call continues from the buffer's current position, which is why xDivs, yDivs and colors
     * must be read in that order; running out of bytes throws BufferUnderflowException.
     */
    private static void readInts(int[] ints, ByteBuffer buffer) {
        for (int i = 0, n = ints.length; i < n; i++)
            ints[i] = buffer.getInt();
    }
}
