/*
 * For each non-null user, turns off the follow control and shows the unfollow dialog on the host
 * activity. Each of the dialog's callbacks turns the control back on.
 */
package com.telmezo.android.renvolix.section.ktv.user

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.FollowDialogs
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault
import kotlinx.coroutines.flow.FlowCollector

internal class UnfollowCollector(
    private val fragment: KtvUserRoomDetailFragment
): FlowCollector<User?> {
    override suspend fun emit(value: User?) {
        // A null user or a missing activity returns before the follow-enabled state is touched.
        val user: User = value ?: return
        val activity: FragmentActivity = ActivityUtils.getActivity(fragment.context) ?: return
        // The control stays off until one of the three callbacks below turns it back on, so each
        // of them has to do so.
        fragment.viewModel.modifyFollowEnable(false)
        FollowDialogs.showUnfollowDialog(
            activity,
            user,
            {
                // Stores the returned relation before turning the control back on.
                fragment.viewModel.updateFollow(it.relation)
                fragment.viewModel.modifyFollowEnable(true)
            },
            {
                // Shows the error, then turns the control back on.
                fragment.toastErrorFragmentDefault(it)
                fragment.viewModel.modifyFollowEnable(true)
            },
            {
                // Only turns the control back on, with no other state change.
                fragment.viewModel.modifyFollowEnable(true)
            }
        )
    }
}
