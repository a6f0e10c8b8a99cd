/*
 * Switches to the song given by the triple, closes dialog type 9, then logs a start_now click on
 * the point-mode popup.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.AppLog
import java.util.HashMap

internal class PointStartNowClick(private val activity: TVSingActivity, private val triple: Triple<Long, Int, Int>) :
    Function0<Unit> by c@{
    activity.realChangeSong(triple)
    activity.dismissDialogByType(9)

    val extra = HashMap<String, String>()
    extra["popup_name"] = "point_mode_singing"
    extra["btn_name"] = "start_now"
    extra["bg_id"] = activity.viewModel.bgId.toString()
    /**
     * Merged last, so shared extras override the keys set above.
     */
    extra.putAll(activity.eventLogExtra)
    AppLog.logEvent("tv_popup", "click", extra)
}
