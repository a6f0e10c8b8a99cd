/*
 * Shows the single clothing gift detail dialog for a fetched bean, using the fragment activity
 * found from the delegate fragment's context.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.avatar.bean.AvatarClothesEggDetailBean
import com.telmezo.android.renvolix.avatar.dialog.AvatarClothesSingleGiftDetailDialog
import com.telmezo.android.renvolix.utils.ActivityUtils

internal fun showSingleGiftDetailCoroutine(helper: LiveRoomChatViewHelper, bean: AvatarClothesEggDetailBean) {
    val activity = ActivityUtils.findFragmentActivity(helper.delegate.gFragment()?.context)
    // If there is no fragment or no activity is found, the dialog is skipped without any error.
    activity?.also {
        AvatarClothesSingleGiftDetailDialog.show(it, bean, false)
    }
}
