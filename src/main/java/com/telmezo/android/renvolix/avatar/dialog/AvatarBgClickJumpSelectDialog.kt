package com.telmezo.android.renvolix.avatar.dialog

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity
import com.telmezo.android.renvolix.common.account.AccountManager

/**
 * Asked when the profile's top background is tapped: change the cover picture (editCover) or go to
 * the avatar page, whose background stands there for avatar users. Nothing shows while nobody is
 * signed in.
 */
class AvatarBgClickJumpSelectDialog(
    private val activity: FragmentActivity,
    private val editCover: () -> Unit
) {

    fun show() {
        val uid = AccountManager.currentUser?.uid ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        val items = arrayOf(
            activity.getString(R.string.avatar_bg_select_cover),
            activity.getString(R.string.avatar_bg_select_avatar)
        )
        AlertDialog.Builder(activity)
            .setItems(items) { dialog, which ->
                dialog.dismiss()
                when (which) {
                    0 -> editCover()
                    1 -> AvatarHomeActivity.start(activity, uid, "mine_top_background")
                }
            }
            .show()
    }
}
