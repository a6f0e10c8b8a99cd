/*
 * Passes every stake response to the dialog's showSendResult, which runs inside the collecting
 * coroutine.
 */
package com.telmezo.android.renvolix.underwater

import com.telmezo.android.renvolix.sudgame.bean.SeaStakeResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SendResultCollector(private val dialog: UnderWaterDialog) : FlowCollector<SeaStakeResponse> {
    override suspend fun emit(value: SeaStakeResponse) = dialog.showSendResult(value)
}
