/*
 * Reacts to the view model's managerDialog flow: 1 opens the add dialog and 2 opens the remove
 * dialog, while any other value, including null, does nothing. Before either dialog shows, it logs
 * a show event with the owner, room and level ids. The first action it passes is SetAdminAction or
 * UnsetAdminAction, which change the role through the view model, and the second action only logs
 * a click.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.advancelounge.ui.LoungeManagerAddDialog
import com.telmezo.android.renvolix.advancelounge.ui.LoungeManagerRemoveDialog
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import kotlinx.coroutines.flow.FlowCollector

internal class ManagerDialogCollector(private val fragment: KtvUserRoomDetailFragment) :
    FlowCollector<Int?> {

    override suspend fun emit(value: Int?) {
        handleDialogState(value)
    }

    private suspend fun handleDialogState(value: Int?) {
        if (value == 1) {
            // The activity is the dialog's context. With no activity, neither the event nor the
            // dialog happens.
            fragment.activity?.let {
                val map = HashMap<String, String>()
                map["owner_id"] = fragment.viewModel.ownerUid
                map["room_id"] = fragment.viewModel.roomId
                map["lid"] = fragment.viewModel.roomLevel?.lid.toString()
                AnalyticsTracker.logEvent("ktv_room", "administrator_setting_pop_show", map)
                // The target user may be null at this point, but SetAdminAction needs roomUser and
                // its uid to be non-null when it runs.
                LoungeManagerAddDialog(
                    it,
                    fragment.viewModel.roomUser?.user,
                    null,
                    SetAdminAction(fragment),
                    RejectAdminClickAction(fragment)
                ).show()
            }
        } else if (value == 2) {
            fragment.activity?.let {
                val map = HashMap<String, String>()
                map["owner_id"] = fragment.viewModel.ownerUid
                map["room_id"] = fragment.viewModel.roomId
                map["lid"] = fragment.viewModel.roomLevel?.lid.toString()
                AnalyticsTracker.logEvent("ktv_room", "administrator_setting_pop_show", map)
                LoungeManagerRemoveDialog(
                    it,
                    fragment.viewModel.roomUser?.user,
                    null,
                    UnsetAdminAction(fragment),
                    CancelAdminClickAction(fragment)
                ).show()
            }
        }
    }
}
