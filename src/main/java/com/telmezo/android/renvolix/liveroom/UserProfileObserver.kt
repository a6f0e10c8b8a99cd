/*
 * Receives a UserProfile from an API call, updates the account from it, and shows the friend push
 * dialog when followers exist. Errors and completion are ignored.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.UserProfile
import observer.ApiObserver

/**
 * Handling user information
 */
class UserProfileObserver internal constructor(private val fragment: LiveRoomFragment) :
    ApiObserver<UserProfile>() {
    override fun onNext(t: UserProfile) {
        AccountManager.updateUserFromProfile(t)
        // A null extra or a follower count of 0 skips the dialog.
        t.extra?.let {
            if (it.followerCount != 0) {
                fragment.showFriendPushDialog()
            }
        }
    }

    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }
}
