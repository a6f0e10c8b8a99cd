package app.reactive;

import io.reactivex.p_2;

/**
 * Implemented by types that hand out a p_2 of T through a single getter.
 */
public interface SourceProvider<T> {

    p_2<T> getSource();
}
