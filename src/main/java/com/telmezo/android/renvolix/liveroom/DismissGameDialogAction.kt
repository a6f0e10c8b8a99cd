/*
 * A function object that dismisses the given game dialog when invoked, for use as a callback.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.gamepanel.ui.GameDialogFragment

internal class DismissGameDialogAction(private val gameDialogFragment: GameDialogFragment) :
    () -> Unit {

    override fun invoke() {
        gameDialogFragment.dismissDialog()
    }
}
