/*
 * Maps the push master switch onto one int under "app_push_status" in the default preferences: 0
 * unknown, 1 on, 2 off. getPushStatus turns it into a nullable Boolean and starts a server sync
 * when it reads 0, so that call returns null and later reads see whatever the sync wrote.
 */
package com.telmezo.android.renvolix.common.pushstatus

import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.subscribeOnIo
import com.telmezo.android.renvolix.utils.unwrapData
import io.reactivex.rxkotlin.subscribeBy

object PushStatusManager {

    fun setPushStatus(open: Int?) {
        // Only an exact 1 or 0 counts; null or any other value becomes 0, the unknown state.
        val value = when (open) {
            1 -> 1
            0 -> 2
            else -> 0
        }
        StoragePrefs.getDefaultPrefs().edit().apply { putInt("app_push_status", value) }
    }

    fun getPushStatus(): Boolean? {
        val value = StoragePrefs.getDefaultPrefs().getInt("app_push_status", 0)
        // The sync runs in the background, so this read is not delayed by it.
        if (value == 0) {
            syncPushStatus()
        }
        return when (value) {
            1 -> true
            2 -> false
            else -> null
        }
    }

    fun refresh() = syncPushStatus()

    /**
     * Does nothing when logged out, so the status stays unknown until a logged-in call.
     */
    fun syncPushStatus() {
        if (!AccountManager.isLoggedIn()) {
            return
        }

        HttpManager.api.getSwitchStatus()
            .subscribeOnIo()
            .unwrapData()
            .subscribeBy(onNext = {
                val value = when (it.app?.master) {
                    1 -> 1
                    0 -> 2
                    else -> 0
                }
                StoragePrefs.getDefaultPrefs().edit().apply { putInt("app_push_status", value) }
            }, onError = {
                // failures are ignored
            })
    }
}
