package cache;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/**
 * A {@link FileCopier} kept in a folder, at most a given number of bytes, through Glide's
 * least-recently-used disk cache.
 */
public final class DiskFileCopier implements FileCopier {

    private final DiskCache cache;

    private DiskFileCopier(DiskCache cache) {
        this.cache = cache;
    }

    public static FileCopier create(File directory, long maxSize) {
        return new DiskFileCopier(DiskLruCacheWrapper.create(directory, maxSize));
    }

    @Nullable
    @Override
    public File get(Key key) {
        return cache.get(key);
    }

    @Override
    public void put(Key key, Writer writer) {
        cache.put(key, writer);
    }

    @Override
    public void delete(Key key) {
        cache.delete(key);
    }

    @Override
    public void clear() {
        cache.clear();
    }
}
