/*
 * Handles the current_score button of the point-mode popup by closing dialog type 9, stopping
 * singing, then logging the click.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.AppLog
import java.util.HashMap

internal class CurrentScoreClick(private val activity: TVSingActivity) :
    Function0<Unit> by c@{
    /**
     * Dismissal runs before singStop, so the popup is already closed when singing stops.
     */
    activity.dismissDialogByType(9)
    activity.singStop(1, "sing_preview", false, false)
    val extra = HashMap<String, String>()
    extra["popup_name"] = "point_mode_singing"
    extra["btn_name"] = "current_score"
    extra["bg_id"] = activity.viewModel.bgId.toString()
    /**
     * Merged last; its keys override the three set above.
     */
    extra.putAll(activity.eventLogExtra)
    AppLog.logEvent("tv_popup", "click", extra)
}
