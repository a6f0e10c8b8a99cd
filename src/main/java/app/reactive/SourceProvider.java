package app.reactive;

import io.reactivex.Observable;

/**
 * Implemented by types that hand out an Observable of T through a single getter.
 */
public interface SourceProvider<T> {

    Observable<T> getSource();
}
