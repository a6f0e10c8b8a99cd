package app.reactive;

import io.reactivex.k_2;

/**
 * A consumer that can report whether a given value was accepted.
 */
public interface FilteringObserver<T> extends k_2<T> {

    /**
     * Handles the given value and returns true if it was accepted.
     */
    boolean test(T t);

}
