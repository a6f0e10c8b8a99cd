package app.reactive;

/**
 * A simple queue of values.
 */
public interface SimpleQueue<T> {

    boolean offer(T value);

    /**
     * May throw any Exception; PollableQueue removes this for implementations that never throw.
     */
    T poll() throws Exception;

    boolean isEmpty();

    void clear();
}
