/*
 * Joins FusableQueue with the RxJava Disposable contract, adding nothing.
 */
package app.reactive;

import io.reactivex.disposables.Disposable;

public interface FusableDisposable<T> extends FusableQueue<T>, Disposable {
}
