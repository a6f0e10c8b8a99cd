package com.telmezo.android.renvolix.section.me.accountbind

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.ThirdNewFriend
import com.telmezo.android.renvolix.utils.ResponseUnwrapper
import com.telmezo.android.renvolix.utils.toastErrorDefault
import app.event.LogoutEvent
import app.event.ThirdPartCardEvent
import app.eventbus.EventBusHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Process-wide holder for the newest third-party friend result. Listeners learn of it through
 * ThirdPartCardEvent.
 */
object NewFriendChecker {

    /** The object itself, for the callers that write NewFriendChecker.instance. */
    val instance: NewFriendChecker
        get() = this

    // Set once the request has finished, whether it succeeded or failed; a logout clears it
    private var subscribed = false

    var cachedFriend: ThirdNewFriend? = null

    /**
     * Does nothing while logged out. Once a request has completed, later calls fetch again only
     * after a logout has cleared subscribed and the cached result.
     */
    fun refresh() {
        if (!AccountManager.isLoggedIn()) {
            return
        }
        EventBusHelper.register(this)
        subscribeNewFriends()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        subscribed = false
        cachedFriend = null
    }

    private fun subscribeNewFriends() {
        if (subscribed) {
            return
        }
        ResponseUnwrapper.unwrapOnMainThread(HttpManager.api.getRelationshipThirdNew()).subscribe({ response ->
            subscribed = true
            // The value is stored before the event is posted, so listeners reading cachedFriend
            // see the new value. On error the event carries false and cachedFriend keeps its
            // previous value.
            cachedFriend = response
            EventBusHelper.post(ThirdPartCardEvent(true))
        }, { error ->
            subscribed = true
            App.getInstance().toastErrorDefault(error)
            EventBusHelper.post(ThirdPartCardEvent(false))
        })
    }
}
