/*
 * Logs a family_profile event named creator_invite_<page>_success, but only for the
 * ShareSourceText share source; any other source logs nothing.
 */
package com.telmezo.android.renvolix.section.invite

import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.share.data.ShareSource

object PlatformInviteSuccessLogger : (String,ShareSource) -> Unit{
    override fun invoke(page: String, sharePlatform: ShareSource) {
        if (sharePlatform == ShareSource.ShareSourceText){
            UmengLogger.logEvent("family_profile", "creator_invite_${page}_success")
        }
    }
}
