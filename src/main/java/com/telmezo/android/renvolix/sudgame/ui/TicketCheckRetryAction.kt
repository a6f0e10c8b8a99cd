/*
 * Callback that hands the same stored pair to the view model's checkGameTicket on every call.
 */
package com.telmezo.android.renvolix.sudgame.ui

class TicketCheckRetryAction(
    private val fragment: SudGameFragment,
    private val pair: Pair<Boolean, Int>
) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel.checkGameTicket(pair)
    }
}
