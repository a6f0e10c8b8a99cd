package observer

import io.reactivex.observers.DisposableObserver
import logging.Logger2

/**
 * The observer of one API request: it can be disposed (subscribeWith returns it), completion does
 * nothing unless overridden, and an error is logged unless overridden.
 */
abstract class ApiObserver<T> : DisposableObserver<T>() {

    override fun onError(e: Throwable) {
        Logger2.warnThrowable(e)
    }

    override fun onComplete() {
    }
}
