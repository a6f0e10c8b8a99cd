/*
 * Holds a CompositeDisposable that is created lazily, on first access.
 */
package com.telmezo.android.renvolix.section.login

import io.reactivex.disposables.CompositeDisposable

class DisposableHolder {

    private val disposables by lazy { CompositeDisposable() }

    companion object
}
