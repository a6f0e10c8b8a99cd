/*
 * Supplies a new, empty thread-safe map from string keys to RxJava disposables on every call.
 */
package com.telmezo.android.renvolix.section.webview

import io.reactivex.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap

internal object DisposableMapSupplier : () -> ConcurrentHashMap<String, Disposable> {
    override fun invoke(): ConcurrentHashMap<String, Disposable> {
        return ConcurrentHashMap()
    }
}
