/*
 * Switches to the song in the triple, closes dialog type 10, then logs a start_now click on the
 * pure-mode popup.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.AppLog
import java.util.HashMap

internal class StartNowPopupClick(private val activity: TVSingActivity, private val triple: Triple<Long, Int, Int>) :
    Function0<Unit> by c@{
    /**
     * The song change runs before the dismissal, in the same order as PointStartNowClick.
     */
    activity.realChangeSong(triple)
    activity.dismissDialogByType(10)


    val extra = HashMap<String, String>()
    extra["popup_name"] = "pure_mode_singsing"
    extra["btn_name"] = "start_now"
    extra["bg_id"] = activity.viewModel.bgId.toString()
    extra.putAll(activity.eventLogExtra)
    AppLog.logEvent("tv_popup", "click", extra)
}
