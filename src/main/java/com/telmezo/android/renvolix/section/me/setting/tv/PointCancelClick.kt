/*
 * Logs a cancel click on the point-mode popup; unlike CurrentScoreClick it neither closes a dialog
 * nor stops singing.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.AppLog
import java.util.HashMap

internal class PointCancelClick(private val activity: TVSingActivity) :
    Function0<Unit> by c@{
    val extra = HashMap<String, String>()
    extra["popup_name"] = "point_mode_singing"
    extra["btn_name"] = "cancel"
    extra["bg_id"] = activity.viewModel.bgId.toString()
    /**
     * Merged last, overriding any clashing keys.
     */
    extra.putAll(activity.eventLogExtra)
    AppLog.logEvent("tv_popup", "click", extra)
}
