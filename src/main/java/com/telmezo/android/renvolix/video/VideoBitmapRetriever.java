/*
 * Returns the first or last frame of a video file as a Bitmap, or null when the file does not
 * exist at call time.
 */
package com.telmezo.android.renvolix.video;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class VideoBitmapRetriever {

    /**
     * Bound to the file once in the constructor and reused by both getters; a missing file leaves
     * it without a data source.
     */
    private final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
    private final File file;

    public VideoBitmapRetriever(String path) {
        file = new File(path);
        if (!file.exists()) {
            return;
        }
        mmr.setDataSource(file.getAbsolutePath());
    }

    public Bitmap getFirstFrameBitmap() {
        if (file.exists()) {
            return mmr.getFrameAtTime();
        }
        return null;
    }

    public Bitmap getLastFrameBitmap() {
        if (file.exists()) {
            String duration =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 获得视频时间 毫秒
            String width =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);// 获得视频宽度
            String height =
                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);// 获得视频高度

            System.out.println("width==========" + width);
            System.out.println("width==========" + height);
            System.out.println("width==========" + duration);
            // Duration is in milliseconds and getFrameAtTime takes microseconds, so 8,000 ms
            // becomes 8,000,000 µs; a missing duration makes parseLong throw.
            return mmr.getFrameAtTime(Long.parseLong(duration) * 1000);

        }
        return null;
    }

}
