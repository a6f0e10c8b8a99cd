/*
 * Reusable callback that does nothing when invoked.
 */
package com.telmezo.android.renvolix.liveroom.widget

internal object NoOpAction : Function0<Unit> {

    override fun invoke(): Unit {
    }
}
