/*
 * Handles a failed final start of singing by logging an analytics event keyed by the song id and
 * then showing a failure toast.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.toastResourceDefault

internal class FinalStartFailHandler(
    private val song: Song,
    private val activity: Activity
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AppLog.logValueEvent(
            "sing",
            "check_final_start_sing_fail",
            song.id.toString()
        )
        // Once the activity is finishing or destroyed, no toast is shown, but the failure is still
        // logged.
        if (!activity.isFinishing && !activity.isDestroyed) {
            toastResourceDefault(activity, R.string.tip_start_sing_failed)
        }
    }
}
