/*
 * Cancel action of the confirm dialog opened for a Cancelled status. It posts Idle to the loader,
 * logs a "no" click and closes the host activity.
 */
package com.telmezo.android.renvolix.avatar.fragment

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.avatar.manager.AvatarResourceLoader
import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import com.telmezo.android.renvolix.common.log.AppLog
import kotlin.jvm.internal.Ref

internal class WifiDialogCancelHandler(
    private val avatarLoader: Ref.ObjectRef<AvatarResourceLoader>,
    private val activity: FragmentActivity
) : Function0<kotlin.Unit> {
    override fun invoke(): kotlin.Unit {
        // The loader is read from the shared ObjectRef at click time, not when the handler is
        // built.
        avatarLoader.element.postState(AvatarResult.Idle)
        AppLog.logEvent(
            "popup",
            "click",
            mapOf(
                "popup_name" to "avatar_download_no_wifi",
                "btn_name" to "no"
            )
        )
        // Finishing the activity closes the whole screen, not just the dialog.
        activity.finish()
    }
}
