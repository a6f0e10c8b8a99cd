/*
 * A callback that, when invoked, passes its stored Boolean/Int pair to the view model's
 * checkGameTicket.
 */
package com.telmezo.android.renvolix.sudgame.ui

/**
 * 门票检查动作
 */
internal class TicketCheckAction(
    private val fragment: SudGameFragment,
    private val pair: Pair<Boolean, Int>
) : Function0<Unit> {
    override fun invoke() {
        fragment.mViewModel.checkGameTicket(pair)
    }
}
