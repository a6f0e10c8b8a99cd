/*
 * Callback that passes its stored flag-and-number pair unchanged to the view model's
 * checkGameTicket.
 */
package com.telmezo.android.renvolix.sudgame.ui

class TicketCheckAction2(
    private val fragment: SudGameFragment,
    private val pair: Pair<Boolean, Int>
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.checkGameTicket(pair)
    }
}
