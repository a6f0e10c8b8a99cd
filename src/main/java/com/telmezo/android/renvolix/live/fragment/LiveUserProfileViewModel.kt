/*
 * Holds the member shown on a live room profile card and handles unblocking and marking them as
 * blocked. Unblocking sends a request through the shared API client; success logs the event, shows
 * a toast and runs the caller's callback, while failure logs the exception and shows a failure
 * toast. Marking as blocked sends nothing and only sets roomUser's flag.
 */
package com.telmezo.android.renvolix.live.fragment

import android.annotation.SuppressLint
import app.family.FamilyRepository2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.log.logUserEvent
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.data.LiveUser
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread

class LiveUserProfileViewModel(
    private val familyRepository: FamilyRepository2,
    var avatarRepository: AvatarRepository2
) : ViewModelWithExceptionHandler() {

    /**
     * Nothing here assigns it; while it is null, addBlackSomeone changes nothing.
     */
    var roomUser: LiveUser? = null

    @SuppressLint("CheckResult")
    fun removeBlackSomeone(user: User, success: () -> Unit) {
        HttpManager.api
            .removeBlackList(RemoveBlackRequest(user.uid))
            .unwrapOnMainThread()
            .subscribe({
                logUserEvent(target = user.uid, isBlock = false)
                App.instance().toastResourceDefault(R.string.cancel_blacklist_success)
                // Runs only after a successful request, so on failure the caller's state is left
                // as it was.
                success()
            }, {
                logUserEvent(target = user.uid, isBlock = false, exception = it)
                App.instance().toastResourceDefault(R.string.cancel_blacklist_fail)
            })
    }

    /**
     * Marks the card's member as blocked by me after the block dialog has blocked them (the dialog
     * sends the request), so the card offers unblock next time.
     */
    fun addBlackSomeone(user: User) {
        // Only the member currently on the card is updated; a user with a different uid is
        // ignored.
        if (roomUser?.user?.uid == user.uid) {
            roomUser?.blackByMe = true
        }
    }

}
