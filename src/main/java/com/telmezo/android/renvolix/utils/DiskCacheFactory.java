/*
 * Builds a FileCopier disk cache in an app cache folder, capped at a byte size. The constructor
 * captures the context and folder name in a CacheDirProvider. Each build() call asks that provider
 * for a directory, creates the directory if it is missing, and hands it with the cap to
 * DiskFileCopier.create. A null result from build() means no usable directory could be found or
 * made.
 */
package com.telmezo.android.renvolix.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import cache.DiskFileCopier;
import cache.FileCopier;

import java.io.File;

/** Creates a disk cache in the given cache folder with the given maximum size. */
public class DiskCacheFactory implements FileCopier.Factory {

    /**
     * Cap passed to DiskFileCopier.create; the one-argument constructor uses 262144000, which is
     * 250 × 1024 × 1024 bytes.
     */
    private final long maxSizeBytes;
    /**
     * The directory is chosen again on every build() call, so it reflects the folders that exist
     * at build time, not at construction.
     */
    private final CacheDirProvider cacheDirProvider;

    /**
     * Uses the subfolder image_manager_disk_cache and the 250 MiB cap.
     */
    public DiskCacheFactory(Context context) {
        this(context, "image_manager_disk_cache", 262144000L);
    }

    /**
     * A null diskCacheName makes the cache use the cache directory itself rather than a subfolder
     * of it.
     */
    public DiskCacheFactory(Context context, final String diskCacheName, long maxSizeBytes) {
        this.maxSizeBytes = maxSizeBytes;
        this.cacheDirProvider =
                new DiskCacheFactory.CacheDirProvider() {
                    @Nullable
                    private File resolveCacheDir() {
                        File cacheDir = context.getCacheDir();

                        // getCacheDir can return null; passing null on lets getCacheDirectory try
                        // the external directory and lets build() return null.
                        if (cacheDir == null) {
                            return null;
                        }

                        if (diskCacheName != null) {
                            return new File(cacheDir, diskCacheName);
                        }

                        return cacheDir;
                    }

                    @Override
                    public File getCacheDirectory() {
                        File cacheDir = resolveCacheDir();
                        // The internal path is kept only if it already exists, so a subfolder that
                        // has not been created yet can send the first call to the external
                        // location.
                        if (cacheDir != null && cacheDir.exists()) {
                            return cacheDir;
                        }
                        // Fall back to the external cache directory when the internal one is missing.
                        File externalCacheDir = context.getExternalCacheDir();
                        // The external directory is used only when it is present and writable, and
                        // the same subfolder name is applied under it.
                        if (externalCacheDir != null && externalCacheDir.canWrite()) {
                            if (diskCacheName != null) {
                                return new File(externalCacheDir, diskCacheName);
                            }
                            return externalCacheDir;
                        }
                        // With no usable external directory, this returns the internal path, which
                        // may be missing or null; build() handles both cases.
                        return cacheDir;
                    }
                };
    }

    @Override
    public FileCopier build() {
        File cacheDir = cacheDirProvider.getCacheDirectory();
        if (cacheDir == null) {
            return null;
        }
        // Missing folders are created here; if the path is not a directory and mkdirs fails, no
        // cache is built.
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            return null;
        }
        return DiskFileCopier.create(cacheDir, maxSizeBytes);
    }

    /**
     * Decouples the choice of directory from build(); the constructor installs an anonymous
     * implementation.
     */
    public interface CacheDirProvider {
        File getCacheDirectory();
    }
}
