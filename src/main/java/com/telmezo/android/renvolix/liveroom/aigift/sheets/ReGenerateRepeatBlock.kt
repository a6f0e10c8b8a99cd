/*
 * Pipes the view model's regenerate flow into ReGenerateFlowCollector, returning silently if the
 * view model or flow is null.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

internal class ReGenerateRepeatBlock(
    private val sheets: AiGiftSendBottomSheets,
) {
    suspend fun execute() {
        val vm = sheets.mViewModel ?: return
        (vm.getAiGiftReGenerateFlow() ?: return).collect(ReGenerateFlowCollector(sheets))
    }
}
