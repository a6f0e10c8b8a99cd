/*
 * No-op default for reset callbacks, so callers can invoke one without a null check.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget

internal object EmptyResetCallback : () -> Unit {
    override fun invoke() {
        //do Nothing.
    }

}
