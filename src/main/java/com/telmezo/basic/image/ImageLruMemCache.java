/*
 * Keeps bitmaps by string key in an LRU cache measured in bytes and shrinks it when the system
 * reports memory pressure. Low memory and the middle trim levels cut it to half of getMaxSize but
 * not below minSize, while the highest trim levels empty it.
 */
package com.telmezo.basic.image;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import androidx.collection.LruCache;

/**
 * LRU memory cache for bitmaps that shrinks itself under memory pressure.
 */
public class ImageLruMemCache extends LruCache<String, Bitmap> implements ComponentCallbacks2 {

    int maxSize = 0;
    int minSize = 0;

    public ImageLruMemCache(int maxSize, int minSizeUnit) {
        super(maxSize);
        // minSize is four times minSizeUnit; when it exceeds maxSize, getMaxSize reports minSize
        // while the limit passed to super stays maxSize, so maxSize 100 and minSizeUnit 30 give
        // 120.
        this.minSize = minSizeUnit * 4;
        if (minSize > maxSize) {
            this.maxSize = minSize;
            this.trimToSize(minSize);
        } else {
            this.maxSize = maxSize;
        }
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Sizes are bitmap bytes, so maxSize and minSize are byte counts.
        return bitmap.getByteCount();
    }

    @Override
    public void onTrimMemory(int level) {
        trimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
        if (size() == minSize) {
            return;
        }

        // With a max of 64 MB and minSize 8 MB this trims to 32 MB; if half the max were below
        // minSize it would trim to minSize instead.
        if (minSize <= getMaxSize()/2) {
            trimToSize(getMaxSize()/2);
        } else {
            trimToSize(minSize);
        }
    }

    public void trimMemory(int level) {
        // TRIM_MEMORY_BACKGROUND and higher clear the cache; UI_HIDDEN and RUNNING_CRITICAL shrink
        // it as onLowMemory does, and the lower running levels change nothing.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            clearMemory();
        } else if (level >= TRIM_MEMORY_UI_HIDDEN || level == TRIM_MEMORY_RUNNING_CRITICAL) {
            if (size() == minSize) {
                return;
            }

            if (minSize <= getMaxSize()/2) {
                trimToSize(getMaxSize()/2);
            } else {
                trimToSize(minSize);
            }
        }
    }

    public void clearMemory() {
        trimToSize(0);
    }

    public synchronized int getMaxSize() {
        return maxSize;
    }
}
