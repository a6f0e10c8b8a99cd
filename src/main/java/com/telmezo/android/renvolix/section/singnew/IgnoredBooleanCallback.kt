/*
 * A single shared Boolean callback that discards its argument.
 */
package com.telmezo.android.renvolix.section.singnew

internal object IgnoredBooleanCallback : (Boolean) -> Unit {
    override fun invoke(ignored: Boolean) {
    }
}
