/*
 * Logs a family_profile event named creator_invite_ plus the page string it is called with.
 */
package com.telmezo.android.renvolix.section.invite

import com.telmezo.android.renvolix.common.log.UmengLogger

object PlatformInviteLogger : (String) -> Unit {
    override fun invoke(pageFrom: String) {
        UmengLogger.logEvent("family_profile", "creator_invite_$pageFrom")
    }
}
