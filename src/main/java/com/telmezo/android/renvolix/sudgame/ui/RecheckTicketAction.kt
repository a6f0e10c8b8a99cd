/*
 * Callback that asks the view model to recheck the game ticket, passing true paired with zero.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.utils.toPair

class RecheckTicketAction(
    private val fragment: SudGameFragment
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.checkGameTicket(toPair(true, 0))
    }
}
