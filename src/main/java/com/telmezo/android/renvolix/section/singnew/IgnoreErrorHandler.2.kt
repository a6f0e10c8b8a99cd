/*
 * Error callback that discards any Throwable it receives, doing nothing.
 */
package com.telmezo.android.renvolix.section.singnew

// 忽略错误
private object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
