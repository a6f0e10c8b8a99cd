/*
 * Error callback that ignores any throwable passed to it, with no effect.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

internal object SengokuDialogIgnoreErrorO : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
