/*
 * Configures the low-space alert so that the positive button opens TVSingActivity anyway and the
 * negative one only logs a click.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.app.Activity
import android.content.DialogInterface
import com.telmezo.android.mini_anko.DialogBuilder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog

internal class SpaceAlertBuilder(private val activity: Activity) :
    Function1<DialogBuilder<out DialogInterface>, Unit> by c@{
    it.positiveButtonRes(
        R.string.theme_guide_start
    ) { TVSingActivity.start(activity) }
    /**
     * Cancel does not start singing; it only records click_negative under alertLimitSpace.
     */
    it.negativeButtonRes(R.string.cancel) { AppLog.logValueEvent("sing", "alertLimitSpace", "click_negative") }
}
