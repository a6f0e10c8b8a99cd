/*
 * Handles a successful single-item purchase. It dismisses the loading dialog, drops the item's
 * privKey from notHasMap, returns the bottom button to the save state, and refreshes the part and
 * the coin balance. It then shows a gift detail dialog with the item image and logs a purchase
 * event with the item id and price.
 */
package com.telmezo.android.renvolix.avatar.avatarself.fragment

import com.telmezo.android.renvolix.avatar.bean.AvatarThirdMenuBean
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesSingleGiftDetailDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector
import panel.AvatarPanelBottomButtonState as BottomButtonState
import analytics.AnalyticsTracker

class SingleItemPurchaseCollector(
    private val fragment: AvatarFaceHomeFragment,
) : FlowCollector<AvatarThirdMenuBean> {
    override suspend fun emit(value: AvatarThirdMenuBean) {
        onSingleItemPurchased(value)
    }

    private fun onSingleItemPurchased(data: AvatarThirdMenuBean) {
        LoadingDialog.dismissDialog()
        fragment.mAvatarDressUpViewModel.notHasMap.remove(data.privKey)
        fragment.mAvatarDressUpViewModel.refreshPanelBottomButton(
            BottomButtonState(0)
        )
        AnalyticsTracker.post("event_avatar_panel_part_refresh", data.privKey)
        fragment.updateCoinBalance()
        // The dialog is shown only when a FragmentActivity can be found from the fragment's
        // context; otherwise this step is skipped.
        ActivityUtils.findFragmentActivity(fragment.context)
            ?.let { AvatarClothesSingleGiftDetailDialog.showWithImage(it, data.image) }
        val map = HashMap<String, String>().apply {
            // A null privId is logged as an empty string.
            put("item_id", data.privId ?: "")
            put("gold_count", "${data.price}")
        }
        AppLog.logEvent(
            "avatar",
            "single_item_purchase_success",
            map
        )
    }
}
