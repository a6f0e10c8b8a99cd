/*
 * Creates a new, empty RxJava CompositeDisposable on every invoke, as a no-argument function
 * object.
 */
package com.telmezo.android.renvolix.section.webview

import io.reactivex.disposables.CompositeDisposable

internal object CompositeDisposableFactory : Function0<CompositeDisposable> {
  override fun invoke(): CompositeDisposable = CompositeDisposable()
}
