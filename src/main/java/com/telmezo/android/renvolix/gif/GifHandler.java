/*
 * Wraps a native GIF decoder whose state sits behind a long handle. The static native functions
 * read size, frame count and delay, or render the next frame into a Bitmap. open() gets a handle
 * for use through the instance methods. exportFrames opens its own handle and renders every frame
 * into one reused ARGB_8888 bitmap, saving each as a numbered PNG. The first frame's delay goes
 * into 0000.png, ahead of the frames.
 */
package com.telmezo.android.renvolix.gif;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

import app.executor.FileUtils2;

public class GifHandler {

    static {
        // Runs at class initialization; if loading fails the class cannot initialize, so no native
        // method is reachable.
        System.loadLibrary("gifdecode");

    }

    /**
     * Opaque native handle that the instance methods pass to the static natives.
     */
    long nativeHandle;

    private GifHandler(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public static GifHandler open(String filePath) {
        long handle = loadGif(filePath);
        return new GifHandler(handle);
    }

    public static native long loadGif(String filePath);

    public static native int getHeight(long handle);

    public static native int updateFrame(long handle, Bitmap bitmap);

    public static native int getTotalFrame(long handle);

    public static native int getWidth(long handle);

    public static native int getDelayTime(long handle);

    public static native int getCurrentFrame(long handle);

    public int getHeight2() {
        return getHeight(nativeHandle);
    }

    public int nextFrame(Bitmap bitmap) {
        return updateFrame(nativeHandle, bitmap);
    }

    public int getWidth2(){
        return getWidth(nativeHandle);
    }

    @SuppressLint("DefaultLocale")
    public static void exportFrames(String gifFilePath, String saveDir) {
        long handle = loadGif(gifFilePath);
        int width = getWidth(handle);
        int height = getHeight(handle);
        int totalFrame = getTotalFrame(handle);
        // Numbering starts at 1 to leave 0000.png for the delay; three frames give 0001.png to
        // 0003.png.
        int frameIndex = 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // As a do-while, this saves at least one frame even when getTotalFrame reports 0.
        do {
            int delay = updateFrame(handle, bitmap);
            String fileName = String.format("%04d.png", frameIndex);
            savePng(saveDir, fileName, bitmap);
            // Only the first frame's return value is recorded as the delay.
            if (frameIndex == 1) {
                writeFrameMarker(saveDir, delay);
            }
            frameIndex++;
        } while (frameIndex <= totalFrame);
    }

    /**
     * Overwrites any file already at the path. Failures are rethrown unchecked, which can leave
     * a partial file.
     */
    static void savePng(String dirPath, String name, Bitmap bitmap) {
        String path = dirPath + "/" + name;
        // Ensures the directory exists before the stream is opened.
        FileUtils2.createDirectory(dirPath);
        File file = new File(path);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // A false return from compress is turned into an exception here, so it is not silently
            // ignored.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw new IOException("Could not write " + path);
            }
            fos.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Writes the first frame's delay into the 0000.png slot.
    @SuppressLint("DefaultLocale")
    private static void writeFrameMarker(String dirPath, int delay) {
        // Plain text is written despite the .png name. Errors are only printed, so the export
        // carries on.
        File file = new File(dirPath + "/" + String.format("%04d.png", 0));
        BufferedWriter bw = null;
        try {
            FileWriter fileWriter = new FileWriter(file);
            bw = new BufferedWriter(fileWriter);
            bw.write(delay + "");
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
