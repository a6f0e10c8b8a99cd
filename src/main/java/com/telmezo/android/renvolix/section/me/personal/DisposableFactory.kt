/*
 * Each invoke creates a new, empty CompositeDisposable rather than sharing one.
 */
package com.telmezo.android.renvolix.section.me.personal

import io.reactivex.disposables.CompositeDisposable

internal object DisposableFactory : () -> CompositeDisposable {
  override operator fun invoke(): CompositeDisposable {
    return CompositeDisposable()
  }
}
