/*
 * Callback that asks the fragment's view model to recheck the game ticket, passing true and zero
 * through toPair.
 */
package com.telmezo.android.renvolix.sudgame.ui

import com.telmezo.android.renvolix.utils.toPair

class DeniedTicketAction(
    private val fragment: SudGameFragment
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.checkGameTicket(toPair(true, 0))
    }
}
