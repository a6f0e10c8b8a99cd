package cache;

/**
 * One value that a {@link CacheManager} strategy delivers: the data, where it came from
 * (the cache or the network) and when it was stored or fetched.
 */
public class CacheResult<T> {

    public enum Source { CACHE, REMOTE }

    private final Source source;
    private final String key;
    private final T data;
    private final long time;

    public CacheResult(Source source, String key, T data, long time) {
        this.source = source;
        this.key = key;
        this.data = data;
        this.time = time;
    }

    public Source getSource() {
        return source;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }

    /** The data, under the short name that some callers use. */
    public T a() {
        return data;
    }

    /** The source under its short name. */
    public Source b() {
        return source;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "CacheResult{source=" + source + ", key=" + key + ", time=" + time + "}";
    }
}
