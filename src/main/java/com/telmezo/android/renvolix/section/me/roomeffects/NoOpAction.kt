/*
 * Singleton no-argument function that does nothing when invoked.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
