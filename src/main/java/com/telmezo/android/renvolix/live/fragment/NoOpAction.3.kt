/*
 * Does nothing when invoked; fills any () -> Unit slot that needs no action.
 */
package com.telmezo.android.renvolix.live.fragment

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
