package com.telmezo.android.renvolix.section.desirewall

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.event.DesireDeleteEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

/**
 * The "more" sheet of one's own wish: its one action deletes the wish (POST /x/wishpool/delete
 * with the wish id; GUESS: the body key "wish_id"). Either outcome is posted as DesireDeleteEvent,
 * so the detail page and the wish lists drop a deleted wish.
 */
class DesireDeleteSelectDialog(private val activity: Activity, private val wishId: String) {

    fun show() {
        if (activity.isFinishing || activity.isDestroyed) return
        AlertDialog.Builder(activity)
            .setItems(arrayOf(activity.getString(R.string.WishWall_Delete))) { dialog, _ ->
                dialog.dismiss()
                deleteWish()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun deleteWish() {
        HttpManager.api.deleteWish(hashMapOf("wish_id" to wishId))
            .unwrapOnMainThread()
            .subscribe({
                toastResource(activity, R.string.WishWall_DeleteToast)
                EventBusHelper.post(DesireDeleteEvent(wishId, true))
            }, { e ->
                toastError(activity, e)
                EventBusHelper.post(DesireDeleteEvent(wishId, false))
            })
    }
}
