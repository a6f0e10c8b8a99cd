/*
 * Follow-up passed to unSetAdmin: sets the target's cellType to 1, shows a toast built from the
 * cancel-admin message and the user's screen name, then closes the fragment.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.toastMessageDefault

internal class UnsetAdminDoneAction(private val fragment: KtvUserRoomDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.roomUser?.tFamilyRelation?.cellType = 1
        // If the user is missing, the screen name passed to the format string is null.
        App.getInstance().toastMessageDefault(
            String.format(
                getAppString(R.string.msg_cancel_admin_succeed),
                fragment.viewModel.roomUser?.user?.screenName
            )
        )
        fragment.dismiss()
    }
}
