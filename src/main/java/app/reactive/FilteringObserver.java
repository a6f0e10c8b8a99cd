package app.reactive;

import io.reactivex.FlowableSubscriber;

/**
 * A consumer that can report whether a given value was accepted.
 */
public interface FilteringObserver<T> extends FlowableSubscriber<T> {

    /**
     * Handles the given value and returns true if it was accepted.
     */
    boolean test(T t);

}
