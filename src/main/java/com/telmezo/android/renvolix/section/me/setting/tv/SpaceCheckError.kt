/*
 * Handles a failed storage check by checking space again directly. Enough sing space starts
 * TVSingActivity, and enough start space shows the space alert. Otherwise the user gets a shortage
 * toast and the error is logged.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.toastMessageDefault

internal class SpaceCheckError(private val activity: Activity, private val needSpace: Int) :
    Function1<Throwable, Unit> by c@{ throwable ->
    LoadingDialog.dismissDialog()

    if (StorageUtils.hasEnoughSingSpace()) {
        TVSingActivity.start(activity)
    } else if (StorageUtils.hasEnoughStartSpace()) {
        TVSingActivity.forwardShowSpaceAlert(activity, needSpace)
    } else {
        // The same config threshold is shown in the toast text through the format placeholder.
        val necessarySpace = ClientConfigManager.xConfig.threshold.androidStartSingAvailableSpace
        activity.toastMessageDefault(
            String.format(
                activity.getString(R.string.Tips_AndroidSpaceShort),
                necessarySpace
            )
        )
        // The throwable's message is appended by string concatenation, so a null message shows up
        // as the text null.
        AppLog.logValueEvent(
            "sing",
            "start_sing_check_error",
            "unavailable_space," + throwable.message
        )
    }
}
