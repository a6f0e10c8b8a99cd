/*
 * Error callback that ignores the throwable it receives.
 */
package com.telmezo.android.renvolix.sudgame.ui

internal object ShowGiftErrorIgnore : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {

    }

}
