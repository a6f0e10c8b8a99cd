/*
 * Applies an entry response to AiGiftViewModel on an IO coroutine. It stores both tier gift ids,
 * emits a description state for each tier, then prepares each tier's models and emits them as list
 * state. Tier 0 is normal and tier 1 is luxury, matching both the getCostCoinByType argument and
 * the type written onto each model. Models are changed in place before their list is emitted, so
 * collectors receive lists whose selection flags, backgrounds and click actions are already set.
 */
package com.telmezo.android.renvolix.liveroom.aigift.viewmodel

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.liveroom.aigift.DescUiState as AiGiftDescState
import com.telmezo.android.renvolix.liveroom.aigift.ModelUiState as AiGiftListUiState
import com.telmezo.android.renvolix.liveroom.aigift.bean.AiGCGiftEntryResp
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import kotlinx.coroutines.CoroutineScope

internal class EntryResponseHandler(
    private val scope: CoroutineScope,
    private val model: AiGiftViewModel,
) : ((AiGCGiftEntryResp) -> Unit) {
    override fun invoke(response: AiGCGiftEntryResp) {
        scope.launchCoroutineByIO {
            val resp = response
            model.normalGiftId = resp.normal?.giftId
            model.luxuryGiftId = resp.deluxe?.giftId
            // Missing content becomes an empty string. Only the normal description gets an arrow
            // drawable; the luxury one passes null.
            model._normalDescUiState.emit(
                AiGiftDescState(
                    resp.normal?.content ?: "",
                    model.getCostCoinByType(0),
                    R.drawable.run_through_dialog_arrow_1,
                    resp.normal?.bannerPic,
                    R.drawable.run_through_dialog_img_bg1,
                )
            )
            model._luxuryDescUiState.emit(
                AiGiftDescState(
                    resp.deluxe?.content ?: "",
                    model.getCostCoinByType(1),
                    null,
                    resp.deluxe?.bannerPic,
                    R.drawable.run_through_dialog_img_bg2,
                )
            )
            // Only index 0 is preselected. With a null or empty list, normalSelected keeps its
            // previous value.
            resp.normal?.models?.forEachIndexed { index, aiGCGiftModelResp ->
                if (index == 0) {
                    aiGCGiftModelResp.selected = true
                    model.normalSelected = aiGCGiftModelResp
                }
                // Each normal model gets type 0, its highlight background and a click action bound
                // to the view model.
                aiGCGiftModelResp.type = 0
                aiGCGiftModelResp.selectedBg = R.drawable.run_through_dialog_list_bg1
                aiGCGiftModelResp.clickAction = com.telmezo.android.renvolix.liveroom.aigift.viewmodel.ModelUpdateRefPrimary(model)
            }
            model._normalUiState.emit(
                AiGiftListUiState(
                    list = resp.normal?.models
                )
            )
            // -1 means no remembered choice. If the remembered id matches no model, the first
            // model is selected as well.
            val lastModelId = model.lastChooseModel.takeIf { id ->
                resp.deluxe?.models?.any { it.modelId == id } == true
            } ?: -1
            // Restore the last chosen luxury model, otherwise select the first one
            resp.deluxe?.models?.forEachIndexed { index, aiGCGiftModelResp ->
                if (lastModelId != -1) {
                    // Example: with lastChooseModel 7 and model ids 3 and 7, the second model is
                    // selected. With 9, the id maps to -1 and index 0 is selected instead.
                    if (lastModelId == aiGCGiftModelResp.modelId) {
                        aiGCGiftModelResp.selected = true
                        model.luxurySelected = aiGCGiftModelResp
                    }
                } else {
                    if (index == 0) {
                        aiGCGiftModelResp.selected = true
                        model.luxurySelected = aiGCGiftModelResp
                    }
                }
                // These are set on every luxury model, whether or not it is selected, before the
                // list is emitted.
                aiGCGiftModelResp.type = 1
                aiGCGiftModelResp.selectedBg = R.drawable.run_through_dialog_list_bg2
                aiGCGiftModelResp.clickAction = com.telmezo.android.renvolix.liveroom.aigift.viewmodel.ModelUpdateRefSecondary(model)
            }
            // This is emitted last, after the selection flags and luxurySelected are in place.
            model._luxuryUiState.emit(
                AiGiftListUiState(
                    resp.deluxe?.models
                )
            )
        }
    }
}
