package app.reactive;

/**
 * A queue whose {@link #poll()} throws no checked exception.
 */
public interface PollableQueue<T> extends SimpleQueue<T> {
    /**
     * Narrows the throws clause, so callers need not catch Exception when polling.
     */
    @Override
    T poll();
}
