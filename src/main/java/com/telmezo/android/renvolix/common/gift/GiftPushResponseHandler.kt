/*
 * Calls success and shows a GiftPushDialog only for a non-null response with pushSwitch 1. A null
 * response or any other pushSwitch value calls error.
 */
package com.telmezo.android.renvolix.common.gift

import android.app.Activity
import com.telmezo.android.renvolix.data.bean.GiftPushResponse
import com.telmezo.android.renvolix.section.playback.GiftPushDialog

internal class GiftPushResponseHandler(
    private val error: (() -> Unit)?,
    private val activity: Activity,
    private val success: (() -> Unit)?
) : (GiftPushResponse?) -> Unit {
    override fun invoke(it: GiftPushResponse?) {
        if (it != null && it.pushSwitch == 1) {
            // A finishing or destroyed activity triggers neither callback.
            if (activity.isFinishing || activity.isDestroyed) return
            success?.invoke()
            GiftPushDialog(activity, it).show()
        } else {
            error?.invoke()
        }
    }
}
