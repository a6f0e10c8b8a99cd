/*
 * Pipes the view model's AI gift info flow into AiGiftInfoFlowCollector, returning silently if
 * either is null.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

internal class AiGiftInfoRepeatBlock(
    private val sheets: AiGiftSendBottomSheets,
) {
    suspend fun execute() {
        val vm = sheets.mViewModel ?: return
        (vm.getAiGiftInfoFlow() ?: return).collect(AiGiftInfoFlowCollector(sheets))
    }
}
