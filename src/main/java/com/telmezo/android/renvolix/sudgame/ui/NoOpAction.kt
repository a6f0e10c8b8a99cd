/*
 * Callback that does nothing, for places that need a non-null action.
 */
package com.telmezo.android.renvolix.sudgame.ui

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
