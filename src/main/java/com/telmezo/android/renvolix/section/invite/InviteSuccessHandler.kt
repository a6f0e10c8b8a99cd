/*
 * Success callback for family invites that ignores the response value: it toasts the
 * invite_success string, marks the row at position if the weakly held adapter still exists, and
 * logs a family/invite event with extra.
 */
package com.telmezo.android.renvolix.section.invite

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.utils.toastMessageDefault
import java.lang.ref.WeakReference

internal class InviteSuccessHandler(
    private val mAdapterRef: WeakReference<CommonSearchUserActivity.CommonSearchUserAdapter>,
    private val position: Int,
    private val extra: HashMap<String, String>
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        App.context2.toastMessageDefault(App.context2.getString(R.string.invite_success))
        mAdapterRef.get()?.changeState(position)
        AnalyticsTracker.logEvent("family", "invite", extra)
    }
}
