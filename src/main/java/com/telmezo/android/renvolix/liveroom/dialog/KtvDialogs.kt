/*
 * Shows two-button dialogs on a FragmentActivity and passes the user's choice to a callback; both
 * functions do nothing if the activity is null. The avatar dialog also records in the default
 * prefs that it was shown. When the user agrees, it marks the current user with setDesign and
 * opens the avatar home screen.
 */
package com.telmezo.android.renvolix.liveroom.dialog

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.dialog.CommonDialogWith2Buttons
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.launchCoroutine

fun showAvatarDesignDialog(activity: FragmentActivity?, callback: (Boolean) -> Unit) {
    activity?.apply {
        launchCoroutine {
            // The flag is written before the dialog is built, so it is set even if the user
            // cancels.
            StoragePrefs.getDefaultPrefs().edit().putBoolean("show_avatar_design_dialog", true).apply()
        }
        CommonDialogWith2Buttons(
            this,
            getString(R.string.avatar_dialog_title),
            getString(R.string.avatar_dialog_sub_title),
            getString(R.string.dialog_cancel),
            getString(R.string.avatar_dialog_creative_btn),
            false,
            outSideClose = false
        ) { isAgree, _ ->
            if (isAgree == true) {
                AccountManager.currentUser?.setDesign()
                AvatarHomeActivity.start(
                    this,
                    AccountManager.currentUidOrFallback(),
                    extra = mapOf("refer" to "ktv_no_avatar_popup")
                )
                callback.invoke(true)
            } else {
                // A null or false answer from the dialog counts as a refusal.
                callback.invoke(false)
            }
        }.show()
    }
}


/**
 * This dialog has no title, and any answer other than true reaches the callback as false.
 */
fun showConfirmDialog(activity: FragmentActivity?, callback: (isAgree: Boolean) -> Unit) {
    activity?.apply {
        CommonDialogWith2Buttons(
            this,
            null,
            getString(R.string.live_service_got_it),
            getString(R.string.live_service_ok),
            getString(R.string.live_service_feedback),
            true
        ) { isAgree, _ -> callback.invoke(isAgree == true) }.show()
    }
}
