/*
 * Runs the callback, then, when the view model's refer is "avatar", re-posts the activity's
 * repeatRefresh six seconds later while its loop counter stays below 100.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import com.telmezo.android.renvolix.data.bean.UserPrivilege

internal class RepeatRefreshAction(
    private val callback: (() -> Unit)?,
    private val activity: MeRoomEffectsActivity,
    private val privilege: UserPrivilege,
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
        if (activity.viewModel.refer == "avatar") {
            activity.loopTimes++
            if (activity.loopTimes < 100) {
                if (activity.loopCallback == null) {
                    // Built only once, so it keeps the first call's privilege and callback.
                    activity.loopCallback = Runnable { activity.repeatRefresh(privilege, callback) }
                }
                activity.loopCallback?.let {
                    // Removing first leaves at most one refresh queued.
                    activity.mainHandler.removeCallbacks(it)
                    activity.mainHandler.postDelayed(it, 6000)
                }
            }
        }
    }
}
