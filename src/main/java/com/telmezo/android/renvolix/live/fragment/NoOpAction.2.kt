/*
 * A single shared callback with no arguments that does nothing when invoked.
 */
package com.telmezo.android.renvolix.live.fragment

private object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
