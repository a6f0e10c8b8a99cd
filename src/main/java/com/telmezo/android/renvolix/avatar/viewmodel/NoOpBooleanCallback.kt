/*
 * Boolean callback singleton whose invocation ignores the flag and does nothing.
 */
package com.telmezo.android.renvolix.avatar.viewmodel

internal object NoOpBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
    }
}
