package app.reactive;

/**
 * A {@link SimpleQueue} that can negotiate a fusion mode via {@link #requestFusion(int)}.
 */
public interface FusableQueue<T> extends SimpleQueue<T> {

    /**
     * Requests a fusion mode given the mode bits and returns the resulting mode.
     */
    int requestFusion(int requestedMode);
}
