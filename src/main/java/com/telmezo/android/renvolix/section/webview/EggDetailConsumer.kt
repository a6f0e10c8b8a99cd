/*
 * Function object that shows a gift detail dialog for an AvatarClothesEggDetailBean on the current
 * activity, inside a coroutine.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesEggGiftDetailDialog
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesSingleGiftDetailDialog
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.utils.launchCoroutine

class EggDetailConsumer(val detailType: Int):
    (AvatarClothesEggDetailBean) -> Unit {
    override fun invoke(eggDetailBean: AvatarClothesEggDetailBean) {
        launchCoroutine {
            val activity = KaraBaseActivity.currentActivity() ?: return@launchCoroutine
            // detailType 1 opens the single-gift dialog and any other value opens the egg dialog;
            // with no current activity nothing is shown.
            if (detailType == 1) {
                AvatarClothesSingleGiftDetailDialog.show(
                    activity, eggDetailBean, false
                )
            } else {
                AvatarClothesEggGiftDetailDialog.show(
                    activity, eggDetailBean, false, true
                )
            }
        }
    }
}
