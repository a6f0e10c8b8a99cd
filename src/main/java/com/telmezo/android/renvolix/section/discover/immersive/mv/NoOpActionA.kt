/*
 * A shared zero-argument callback whose invocation does nothing at all.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

internal object NoOpActionA : Function0<Unit> {
    override fun invoke() {
        // no-op
    }
}
