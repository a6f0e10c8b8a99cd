/*
 * Ignores the success value, logs a family/invite analytics event built from the captured family
 * id and uid, then toasts the send-success string from app resources.
 */
package com.telmezo.android.renvolix.section.me.personal

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.toastMessageDefault

/**
 * Tracks the family invite action and shows a toast.
 */
internal class InviteSuccessHandler(
    private val familyId: Long,
    private val uid: String
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val eventMap = HashMap<String, String>()
        eventMap["family_id"] = familyId.toString()
        eventMap["uid"] = uid
        // The refer field is always profile, whatever screen created this handler.
        eventMap["refer"] = "profile"
        AnalyticsTracker.logEvent("family", "invite", eventMap)
        App.context2.toastMessageDefault(App.context2.resources.getString(R.string.family_send_success))
    }
}
