/*
 * Shows each emitted send count as decimal text in the send-number view.
 */
package com.telmezo.android.renvolix.underwater

import kotlinx.coroutines.flow.FlowCollector

internal class SendCountCollector(
    private val dialog: UnderWaterDialog
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        dialog.mViewBinding.underWaterSendNum.text = (value).toString()
    }
}
