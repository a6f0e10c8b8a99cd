/*
 * Handles the sing button: sends logged-out users to login, checks that the user may take the mic,
 * then starts song choosing.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

class SongChooseAction(
    private val fragment: LiveRoomFragment
) : () -> Unit {
    override fun invoke() {
        if (!AccountManager.instance.isLoggedIn()) {
            // Login opens only if the activity is still alive, and the action stops here either
            // way.
            ActivityUtils.aliveActivity(fragment.activity)?.let { activity ->
                LoginActivity.start(
                    activity,
                    "ktv_room",
                    autoFinish = false
                )
            }
            return
        }
        // The click is logged only for logged-in users, before the mic check.
        LiveRoomLog.logClickSing()
        if (!fragment.model.checkCanMicOn()) {
            fragment.toastResourceFragmentDefault(R.string.you_need_speaker)
            return
        }
        // Song choice starts only while the fragment's activity is alive; the activity itself is
        // not used.
        ActivityUtils.aliveActivity(fragment.activity)?.let { fragment.model.chooseSong() }
    }
}
