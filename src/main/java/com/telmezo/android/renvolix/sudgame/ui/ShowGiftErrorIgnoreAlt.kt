/*
 * A second error callback that ignores its throwable, with the same behavior as
 * ShowGiftErrorIgnore.
 */
package com.telmezo.android.renvolix.sudgame.ui

internal object ShowGiftErrorIgnoreAlt : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {

    }

}
