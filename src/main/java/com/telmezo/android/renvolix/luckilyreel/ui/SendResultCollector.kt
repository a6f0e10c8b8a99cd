/*
 * Flow collector that hands each reel result to the dialog's showSendResult, one value at a time.
 */
package com.telmezo.android.renvolix.luckilyreel.ui

import com.telmezo.android.renvolix.luckilyreel.data.bean.ReelResultBean
import kotlinx.coroutines.flow.FlowCollector

internal class SendResultCollector(
    private val dialog: LuckilyReelDialog
) : FlowCollector<ReelResultBean> {
    /**
     * Delegates to collectResult, which can also be called directly.
     */
    override suspend fun emit(value: ReelResultBean) {
        collectResult(value)
    }

    suspend fun collectResult(value: ReelResultBean) {
        dialog.showSendResult(value)
    }
}
