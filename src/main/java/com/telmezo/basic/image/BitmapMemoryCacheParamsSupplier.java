/*
 * Chooses Fresco bitmap memory cache limits from the app's per-process memory class. get()
 * converts the memory class to bytes and picks a byte budget and one of three CacheMode tiers by
 * threshold. getParams then packs the budget with that tier's entry and eviction-queue limits into
 * a MemoryCacheParams.
 */
package com.telmezo.basic.image;

import android.app.ActivityManager;
import android.util.Log;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class BitmapMemoryCacheParamsSupplier implements com.facebook.common.internal.Supplier<MemoryCacheParams> {

    private final ActivityManager mActivityManager;

    public BitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        mActivityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        // getMemoryClass() is in megabytes, so a class of 192 becomes 192 * ByteConstants.MB bytes
        // for the threshold checks below.
        int current = Math.min(mActivityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
        Log.i("Fresco", "BitmapMemoryCacheParamsSupplier current memory: " + current + "B");
        // Tiers are tested from smallest up, so the first bound the value falls under wins; 192 MB
        // fails the 128 MB test and passes the 256 MB one, giving a 24 MB MEDIUM cache.
        if (current < 32 * ByteConstants.MB) {
            return getParams(4 * ByteConstants.MB, CacheMode.LOW);
        } else if (current < 64 * ByteConstants.MB) {
            return getParams(6 * ByteConstants.MB, CacheMode.LOW);
        } else if (current < 128 * ByteConstants.MB) {
            return getParams(12 * ByteConstants.MB, CacheMode.LOW);
        } else if (current < 256 * ByteConstants.MB ){
            return getParams(24 * ByteConstants.MB, CacheMode.MEDIUM);
        } else if (current < 512 * ByteConstants.MB) {
            return getParams(48 * ByteConstants.MB, CacheMode.MEDIUM);
        } else {
            // From 512 MB up the budget scales with memory instead of being fixed: a 512 MB class
            // gives 128 MB with HIGH limits.
            return getParams(current / 4, CacheMode.HIGH);
        }
    }

    private MemoryCacheParams getParams(int maxCacheSize, CacheMode mode) {
        // Arguments follow MemoryCacheParams' constructor order: total byte limit, entry count,
        // eviction queue bytes, eviction queue entries, then per-entry byte limit.
        return new MemoryCacheParams(
                maxCacheSize,
                mode.MAX_CACHE_ENTRIES,
                mode.MAX_EVICTION_QUEUE_SIZE,
                mode.MAX_EVICTION_QUEUE_ENTRIES,
                mode.MAX_CACHE_ENTRY_SIZE
        );
    }

    private enum CacheMode {
        HIGH() {
            @Override
            public void init() {
                super.init();
                MAX_CACHE_ENTRIES = 256;
                MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;
                MAX_EVICTION_QUEUE_ENTRIES = Integer.MAX_VALUE;
                MAX_CACHE_ENTRY_SIZE = Integer.MAX_VALUE;
            }
        },
        MEDIUM() {
            @Override
            public void init() {
                super.init();
                MAX_CACHE_ENTRIES = 128;
                MAX_EVICTION_QUEUE_SIZE = 16 * ByteConstants.MB;
                MAX_EVICTION_QUEUE_ENTRIES = 20;
                MAX_CACHE_ENTRY_SIZE = 8 * ByteConstants.MB;
            }
        },
        LOW() {
            @Override
            public void init() {
                super.init();
                MAX_CACHE_ENTRIES = 32;
                MAX_EVICTION_QUEUE_SIZE = 4 * ByteConstants.MB;
                MAX_EVICTION_QUEUE_ENTRIES = 5;
                MAX_CACHE_ENTRY_SIZE = 1 * ByteConstants.MB;
            }
        };

        /**
         * Maximum number of entries in the cache.
         */
        int MAX_CACHE_ENTRIES = 256;

        /**
         * Max size of the eviction queue (entries evicted from the cache waiting to be deleted).
         */
        int MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;

        /**
         * Maximum number of entries in the eviction queue.
         */
        int MAX_EVICTION_QUEUE_ENTRIES = Integer.MAX_VALUE;

        /**
         * Maximum cache entry size.
         */
        int MAX_CACHE_ENTRY_SIZE = Integer.MAX_VALUE;

        /**
         * Each constant's body overrides init(), and this call dispatches to that override; the
         * field initializers above have already run, so the override's values are the ones that
         * stay.
         */
        CacheMode() {
            init();
        }

        public void init() {

        }
    }
}
