/*
 * When following the room owner fails, shows the error as a toast and makes the follow view usable
 * again.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomFinishCenterBinding
import com.telmezo.android.renvolix.utils.toastError

internal class OwnerFollowErrorHandler(private val binding: FragmentLiveRoomFinishCenterBinding) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        toastError(App.instance, e)
        binding.llOwnerFollow?.isEnabled = true
    }
}
