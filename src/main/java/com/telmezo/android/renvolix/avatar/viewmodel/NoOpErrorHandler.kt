/*
 * Error callback that ignores every throwable passed to it.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {

    }
}
