/*
 * Turns each value emitted by a flow into a "user_membership_did_change" JavaScript call on
 * BrowserActivity's browser fragment. The emitted value itself is ignored: each emit reads the
 * current user's uid and member flag from AccountManager and sends them as JSON built from
 * MemberChangeH5.
 */
package com.telmezo.android.renvolix.section.webview

import com.google.gson.Gson
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.MemberChangeH5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class MembershipChangeCollector<T>(
    private val scope: CoroutineScope,
    private val activity: BrowserActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Nothing is sent when there is no fragment, the fragment is not attached, or there is no
        // current user or uid.
        activity.browserFragment?.takeIf { it.isAdded }?.run {
            val curUser = AccountManager.currentUser
            if (curUser != null) {
                val uid = curUser.uid
                if (uid != null) {
                    val isMember = AccountManager.isMember
                    this@MembershipChangeCollector.activity.browserFragment?.callJsMethod(
                        "user_membership_did_change",
                        Gson().toJson(MemberChangeH5(uid, isMember))
                    )
                }
            }
        }
    }
}
