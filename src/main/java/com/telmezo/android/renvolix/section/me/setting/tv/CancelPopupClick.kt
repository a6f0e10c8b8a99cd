/*
 * Closes the dialog of type 10, then logs a cancel click on the pure-mode popup as a tv_popup
 * click event.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.AppLog
import java.util.HashMap

internal class CancelPopupClick(private val activity: TVSingActivity) :
    Function0<Unit> by c@{
    activity.dismissDialogByType(10)

    val extra = HashMap<String, String>()
    extra["popup_name"] = "pure_mode_singsing"
    extra["btn_name"] = "cancel"
    extra["bg_id"] = activity.viewModel.bgId.toString()
    /**
     * Applied last, so shared extras win on any key clash with the values above.
     */
    extra.putAll(activity.eventLogExtra)
    AppLog.logEvent("tv_popup", "click", extra)
}
