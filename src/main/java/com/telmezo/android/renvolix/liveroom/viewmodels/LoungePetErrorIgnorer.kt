/*
 * Throwable callback whose invoke does nothing, so any error passed in is discarded.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

internal object LoungePetErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
