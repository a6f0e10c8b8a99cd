/*
 * Decides what follows a successful storage check from the measured free space: start singing,
 * warn with an alert, or refuse.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.toastMessageDefault

internal class SpaceCheckSuccess(private val needSpace: Int, private val activity: Activity) :
    Function1<Long, Unit> by c@{ space ->
    if (space >= needSpace) {
        TVSingActivity.start(activity)
    } else {
        val necessarySpace = ClientConfigManager.xConfig.threshold.androidStartSingAvailableSpace
        if (space >= necessarySpace) {
            // The alert receives the measured space, not needSpace.
            TVSingActivity.forwardShowSpaceAlert(activity, space.toInt())
        } else {
            activity.toastMessageDefault(
                String.format(
                    activity.getString(R.string.Tips_AndroidSpaceShort),
                    necessarySpace
                )
            )
            AppLog.logValueEvent("sing", "start_sing_check_error", "unavailable_space")
        }
    }
}
