/*
 * Holds a server-provided chat switch status in the default preferences, where -1 stands for
 * "none". After scheduleStatusRefresh registers this object for login and logout events, it
 * fetches the status from the server after a 2-second delay, and again on each login event that
 * carries a uid. Fetched and externally supplied values are saved only if they pass the
 * ChatSwitchBean check. Logout cancels pending work and resets the value to -1.
 */
package com.telmezo.android.renvolix.common.conversation

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.ChatSwitchBean
import com.telmezo.android.renvolix.utils.unwrapData
import app.event.LoginEvent
import app.event.LogoutEvent
import app.eventbus.EventBusHelper
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import java.util.concurrent.TimeUnit

object ChatSwitchManager {

    private val disposables = CompositeDisposable()

    /**
     * Returns null when logged out or when nothing is stored, so callers cannot tell these two
     * cases apart.
     */
    fun getChatSwitchStatus(): Int? {
        if (!AccountManager.isLoggedIn) {
            return null
        }
        val status = StoragePrefs.getDefaultPrefs().getInt("chat_switch_status", -1)
        if (status != -1) {
            return status
        }
        return null
    }

    fun scheduleStatusRefresh() {
        EventBusHelper.register(this)
        // An empty Observable emits no items, and delay shifts its completion by 2000 ms, so the
        // onComplete callback is what triggers the refresh.
        disposables.add(Observable.empty<Int>()
                .delay(2000L, TimeUnit.MILLISECONDS)
                .subscribe({
                    // do nothing
                }, {
                    // do nothing
                }, {
                    refreshChatSwitch()
                }))
    }

    private fun refreshChatSwitch() {
        if (!AccountManager.isLoggedIn) {
            return
        }
        // Adding to the shared composite lets a logout cancel a request that is still in flight.
        disposables.add(fetchChatSwitch())
    }

    private fun fetchChatSwitch(): Disposable {
        return HttpManager.api
                .getChatSwitch()
                .subscribeOn(Schedulers.io())
                .unwrapData()
                .subscribe({
                    saveChatSwitchLocal(it.status)
                }, {
                    // do nothing
                })
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLoginEvent(event: LoginEvent) {
        if (event.hasUid()) {
            refreshChatSwitch()
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onLogoutEvent(event: LogoutEvent) {
        clearChatSwitch()
    }

    private fun clearChatSwitch() {
        // clear disposes pending work but leaves the composite usable, so later refreshes can
        // still be added.
        disposables.clear()
        StoragePrefs.getDefaultPrefs().edit().putInt("chat_switch_status", -1).apply()
    }

    fun saveChatSwitchStatus(status: Int?) = saveChatSwitchLocal(status)

    fun saveChatSwitchLocal(status: Int?) {
        // A null or rejected status leaves the previously stored value unchanged.
        if (status != null && ChatSwitchBean.checkChatSwitchStatus(status)) {
            StoragePrefs.getDefaultPrefs().edit().putInt("chat_switch_status", status).apply()
        }
    }
}
