/*
 * Closes the equipment sheet and opens the avatar home screen for the signed-in user, logging the
 * click and sending a refer value chosen from whether the gift preview view is shown.
 */
package com.telmezo.android.renvolix.avatar.fragment

import android.view.View
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.isVisible

class ChangeClothesClickListener(
    private val fragment: AvatarEquipmentSettingFragment,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Both early returns run before dismiss, so with no signed-in user or no activity found
        // from the view's context, the sheet stays open and nothing is logged.
        val myUid = AccountManager.currentUser?.uid ?: return
        val activity = ActivityUtils.findActivity(view?.context) ?: return
        fragment.dismiss()
        AppLog.logLabelEvent("avatar", "change_clothes_btn_click")
        // The refer value is change_dress while the gift preview is visible, and watch_dress when
        // it is hidden or its binding is null.
        AvatarHomeActivity.start(
            activity,
            myUid,
            refer = mapOf(
                "refer " to if (fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftPreviewZego?.isVisible() == true) {
                    "change_dress"
                } else {
                    "watch_dress"
                }
            ),
        )
    }
}
