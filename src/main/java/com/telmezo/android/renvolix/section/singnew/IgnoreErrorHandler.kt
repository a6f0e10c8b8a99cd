/*
 * Error callback that discards the throwable, so nothing is logged or shown.
 */
package com.telmezo.android.renvolix.section.singnew

// 忽略错误
class IgnoreErrorHandler internal constructor() : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
