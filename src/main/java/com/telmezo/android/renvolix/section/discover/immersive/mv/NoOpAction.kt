/*
 * Shared singleton action that does nothing, for places that require a callback.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
