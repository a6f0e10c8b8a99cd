package cache;

import com.bumptech.glide.load.engine.cache.DiskCache;

/**
 * A disk cache of files by key, on Glide's disk cache: its Factory builds one, its Writer
 * fills the file of a key.
 */
public interface FileCopier extends DiskCache {
}
