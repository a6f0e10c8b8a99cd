/*
 * Download action of the confirm dialog opened for a Cancelled status. It moves the loader to
 * Failed and logs a download_now click.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.avatar.manager.AvatarResourceLoader
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.log.AppLog
import kotlin.jvm.internal.Ref

internal class WifiDialogDownloadHandler(
    private val avatarLoader: Ref.ObjectRef<AvatarResourceLoader>
) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        // This uses changeState, while the cancel handler uses postState. What Failed triggers
        // next is decided by the loader.
        avatarLoader.element.changeState(AvatarResult.Failed)
        AppLog.logEvent(
            "popup",
            "click",
            mapOf(
                "popup_name" to "avatar_download_no_wifi",
                "btn_name" to "download_now"
            )
        )
    }
}
