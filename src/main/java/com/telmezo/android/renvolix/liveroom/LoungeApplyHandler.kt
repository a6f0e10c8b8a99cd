/*
 * Handles lounge application text by sending it to the model with the room's lounge id, using 0
 * when no room level is loaded.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.toastMessageDefault

class LoungeApplyHandler(
    private val fragment: LiveRoomFragment
) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.model.loungeMemberApply(fragment.model.roomLevel?.lid ?: 0L, it)
        // The toast is shown right after the call, not based on any result.
        toastMessageDefault(App.getInstance(),
            fragment.getString(R.string.lounge_dialog_apply_success_tip)
        )
    }
}
