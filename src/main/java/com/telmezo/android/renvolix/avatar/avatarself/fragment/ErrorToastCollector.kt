package com.telmezo.android.renvolix.avatar.avatarself.fragment

import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.toastErrorFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives each Throwable from a flow, closes the loading dialog and shows the error as a toast on
 * the avatar fragment.
 */
internal class ErrorToastCollector(
    private val avatarFragment: AvatarFaceHomeFragment
) : FlowCollector<Throwable> {
    override suspend fun emit(value: Throwable) {
        handleError(value)
    }

    private fun handleError(e: Throwable) {
        // Dismissed before the toast so no loading dialog stays open once the error is reported.
        LoadingDialog.dismissDialog()
        toastErrorFragment(avatarFragment, e)
    }
}
