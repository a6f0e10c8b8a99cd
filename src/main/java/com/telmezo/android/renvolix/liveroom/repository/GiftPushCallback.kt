/*
 * Handles a gift push response: if the switch is on and the activity is alive, it runs success and
 * then shows a GiftPushDialog; otherwise error runs.
 */
package com.telmezo.android.renvolix.liveroom.repository

import android.app.Activity

import com.telmezo.android.renvolix.data.bean.GiftPushResponse
import com.telmezo.android.renvolix.section.playback.GiftPushDialog

private class GiftPushCallback(
    private val error: (() -> Unit)?,
    private val activity: Activity,
    private val success: (() -> Unit)?
) : (GiftPushResponse?) -> Unit {

    override fun invoke(response: GiftPushResponse?) {
        // A null response or any pushSwitch other than 1 goes to error.
        if (response != null && response.pushSwitch == 1) {
            // If the activity is finishing or destroyed, neither callback runs.
            if (!activity.isFinishing && !activity.isDestroyed) {
                success?.invoke()
                GiftPushDialog(activity, response).show()
            }
        } else {
            error?.invoke()
        }
    }
}
