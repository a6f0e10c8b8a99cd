package com.telmezo.android.renvolix.utils

import android.app.Activity
import com.telmezo.android.renvolix.data.bean.User

/*
 * The room forms of the block dialog that the user cards call: each shows [showRoomBlockDialog]
 * (which blocks the user on confirm) and hands the caller the choice.
 */

/**
 * isAnchor and isPresenter both mark a presenter's card; isManager takes no part in the dialog's
 * text, and the dialog shows no block link whatever showBlockLink says.
 */
fun showRoomBlockDialogWithDefaults(
    activity: Activity,
    user: User?,
    event: String? = null,
    label: String? = null,
    isOwner: Boolean = false,
    isPresenter: Boolean = false,
    roomType: Int = 0,
    showBlockLink: Boolean = true,
    isAnchor: Boolean = false,
    isManager: Boolean = false,
    complete: ((Boolean) -> Unit)? = null
) = showRoomBlockDialog(
    activity,
    user,
    event,
    label ?: "",
    isOwner,
    isPresenter || isAnchor,
    roomType,
    complete
)

/** The card form: [action] runs once the block is confirmed; scene is the room type. */
fun showRoomBlockDialogWithDefaults(
    activity: Activity?,
    uid: User?,
    mineIsOwner: Boolean,
    scene: Int,
    action: () -> Unit
) {
    if (activity == null) return
    showRoomBlockDialog(activity, uid, isOwner = mineIsOwner, roomType = scene) { confirmed ->
        if (confirmed) action()
    }
}
