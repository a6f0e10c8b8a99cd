/*
 * Handles the server reply to one switch change and reads the value back from its JSON under the
 * type key. On success it passes that value to refreshSwitchStatus. On failure it shows an error
 * toast and passes the inverse.
 */
package com.telmezo.android.renvolix.section.me.privacy

import com.telmezo.android.renvolix.utils.toastErrorDefault
import observer.ApiObserver
import org.json.JSONObject

class ProfileUpdateObserver(private val json: String, private val type: String,private val activity: AccountPrivacyManageActivity) : ApiObserver<Any>() {

    override fun onNext(t: Any) {
        val value = JSONObject(json).getInt(type)
        activity.refreshSwitchStatus(type,value)
    }

    override fun onError(e: Throwable) {
        activity.toastErrorDefault(e)
        val value = JSONObject(json).getInt(type)
        // On failure the cached value reverts to the switch state before the toggle.
        activity.refreshSwitchStatus(type,if (value == 0) 1 else 0)
    }

    override fun onComplete() {
    }
}
