/*
 * Shows the room block dialog for each emitted user and flag. The dialog also gets whether the
 * current user owns the room and the room type. The view model's blackCurrentRoomUser runs only
 * when the dialog's callback reports a confirmation.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.showRoomBlockDialogWithDefaults
import kotlinx.coroutines.flow.FlowCollector

class LiveRoomBlackCollector(
    private val fragment: KtvUserRoomDetailFragment
) : FlowCollector<Pair<User, Boolean>> {
    override suspend fun emit(value: Pair<User, Boolean>) { showBlackDialog(value) }

    private fun showBlackDialog(pair: Pair<User, Boolean>) {
        // Nothing is shown if the fragment's context yields no activity.
        val activity = ActivityUtils.getActivity(fragment.context) ?: return
        // The pair's Boolean is forwarded unchanged, after the ownership check and before the room
        // type.
        showRoomBlockDialogWithDefaults(activity, pair.first, null, null,
            fragment.viewModel.mineIsOwner(),
            pair.second, fragment.viewModel.roomType
        ) { confirm ->
            if (confirm) fragment.viewModel.blackCurrentRoomUser()
        }
    }
}
