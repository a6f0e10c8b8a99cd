/*
 * Pipes the view model's status update flow into StatusUpdateFlowCollector, returning silently if
 * the view model or flow is null.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

internal class StatusUpdateRepeatBlock(
    private val sheets: AiGiftSendBottomSheets,
) {
    suspend fun execute() {
        val vm = sheets.mViewModel ?: return
        (vm.getAiGiftStatusUpdateFlow() ?: return).collect(StatusUpdateFlowCollector(sheets))
    }
}
