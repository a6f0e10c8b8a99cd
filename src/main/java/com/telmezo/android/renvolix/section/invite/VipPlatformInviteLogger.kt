/*
 * Logs a vip label event named subscriber_invite_ plus the page string it is called with.
 */
package com.telmezo.android.renvolix.section.invite

import com.telmezo.android.renvolix.common.log.AppLog

object VipPlatformInviteLogger : (String) -> Unit {
    override fun invoke(pageFrom: String) {
        AppLog.logLabelEvent("vip","subscriber_invite_$pageFrom")
    }
}
