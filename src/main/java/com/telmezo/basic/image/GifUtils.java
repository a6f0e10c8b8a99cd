/*
 * Static helpers for hex formatting, draining an input stream into a byte array, and turning a GIF
 * file into a Bitmap through GifImageDecoder; they share no state.
 */
package com.telmezo.basic.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifUtils {

    /**
     * Pads with leading zeros or keeps only the last len digits, so toHex(255, 4) gives 00FF and
     * toHex(0x12345, 4) gives 2345; negative values start from the eight-digit two's-complement
     * form.
     */
    public static String toHex(int value, int len) {
        String retVal = Integer.toHexString(value).toUpperCase();
        if (retVal.length() < len)
            while (retVal.length() < len) {
                retVal = "0" + retVal;
            }
        else if (retVal.length() > len)
            retVal = retVal.substring(retVal.length() - len);
        return retVal;
    }

    public static byte[] streamToBytes(InputStream in)throws IOException, OutOfMemoryError {
        final int BUFFER_SIZE = 1024;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads up to 1024 bytes at a time until read returns -1, so the whole stream ends up held
        // in memory.
        while ((len = in.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }
        try {
            // The caller's stream is closed here; a failure to close is only printed and the bytes
            // already read are still returned.
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * 读取文件为bitmap
     */
    public static Bitmap getBitmapFromGifFile(File gifFile) {
        GifImageDecoder decoder = new GifImageDecoder();
        Bitmap bitmap = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(gifFile);
            decoder.read(fileInputStream);
            bitmap = decoder.getBitmap();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays null when opening or reading the file throws IOException; the file stream is
        // closed in either case.
        return bitmap;
    }
}
