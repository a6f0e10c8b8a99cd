/*
 * A no-argument callback whose invoke does nothing.
 */
package com.telmezo.android.renvolix.liveroom

internal object DoNothingAction : () -> Unit {
    override fun invoke() {

    }
}
