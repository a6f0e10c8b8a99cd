/*
 * A (Boolean) -> Unit callback that ignores its argument and does nothing.
 */
package com.telmezo.android.renvolix.section.singnew

internal object NoopBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
