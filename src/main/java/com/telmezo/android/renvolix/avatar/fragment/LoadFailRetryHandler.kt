/*
 * The retry action of the load-failure dialog. It reloads the home screen's data, then logs a
 * retry click on the avatar_loading_fail popup.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.common.log.AppLog

internal class LoadFailRetryHandler(
    private val fragment: AvatarHomeFragment
) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        fragment.loadData()
        AppLog.logEvent(
            "popup",
            "click",
            mapOf(
                "popup_name" to "avatar_loading_fail",
                "btn_name" to "retry"
            )
        )
    }
}
