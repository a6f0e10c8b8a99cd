/*
 * A shared no-op action for places that need a callback that does nothing.
 */
package com.telmezo.android.renvolix.live.fragment

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
