/*
 * Suspend operator, called like a function, that emits the given LuckyTurnBean into the view
 * model's first-recharge dialog stream.
 */
package com.telmezo.android.renvolix.section.song.load

import com.telmezo.android.renvolix.live.data.LuckyTurnBean

class ShowFirstRechargeDialogCoroutine(
    private val viewModel: SongLoadViewModel,
    private val bean: LuckyTurnBean,
) {
    suspend operator fun invoke() {
        viewModel._showFirstRechargeDialog.emit(bean)
    }
}
