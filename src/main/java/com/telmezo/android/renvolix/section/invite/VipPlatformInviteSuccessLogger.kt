/*
 * Logs a vip label event named subscriber_invite_<page>_success, but only for the ShareSourceText
 * share source; any other source logs nothing.
 */
package com.telmezo.android.renvolix.section.invite

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.data.ShareSource

object VipPlatformInviteSuccessLogger : (String,ShareSource) -> Unit{
    override fun invoke(page: String, sharePlatform: ShareSource) {
        if (sharePlatform == ShareSource.ShareSourceText){
            AppLog.logLabelEvent("vip","subscriber_invite_${page}_success")
        }
    }
}
