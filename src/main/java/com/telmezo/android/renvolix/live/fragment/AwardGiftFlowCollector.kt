/*
 * Collects the view model's award-gift stream, showing one receive dialog per emission via
 * AwardGiftDialogCollector.
 */
package com.telmezo.android.renvolix.live.fragment

internal class AwardGiftFlowCollector(private val receiver: BaseAvFragment<*>) {
    suspend operator fun invoke() {
        receiver.viewModel.showAvatarAwardGiftReceive.collect(AwardGiftDialogCollector(receiver))
    }
}
