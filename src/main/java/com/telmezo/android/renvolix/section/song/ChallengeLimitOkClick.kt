/*
 * Records a popup click event, tagging the popup name and the OK button, each time it is invoked.
 */
package com.telmezo.android.renvolix.section.song

import com.telmezo.android.renvolix.common.log.AppLog

object ChallengeLimitOkClick : () -> Unit {
    override fun invoke() {
        AppLog.logEvent("popup", "click", mapOf(
            "popup_name" to "sing_challenge_5_limit", "btn_name" to "ok"))
    }
}
