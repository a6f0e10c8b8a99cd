/*
 * A single shared callback that accepts a Boolean and ignores it.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

internal object NoOpBooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // no-op
    }
}
