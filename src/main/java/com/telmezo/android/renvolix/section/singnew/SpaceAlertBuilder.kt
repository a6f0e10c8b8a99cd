/*
 * Configures a dialog builder for a low-storage alert. The positive button reruns the
 * minimum-space check and the start through SingActivity.checkMinSpaceAndStart, and the negative
 * button only logs the click.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import android.content.DialogInterface
import com.telmezo.android.mini_anko.DialogBuilder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import kotlin.jvm.internal.Lambda

internal class SpaceAlertBuilder(
    private val activity: Activity,
    private val song: Song,
    private val refer: HashMap<String, String>,
    private val isChorusIn: Boolean,
    private val isSecondEdit: Boolean,
    private val singRecordType: Int
) : Lambda<Unit>(1), (DialogBuilder<DialogInterface>) -> Unit {
    override fun invoke(alert: DialogBuilder<DialogInterface>) {
        // The click retries with the same song, refer and mode flags that were captured when this
        // builder was created.
        alert.positiveButtonRes(R.string.spin_add) {
            SingActivity.checkMinSpaceAndStart(activity, song, refer, isChorusIn, isSecondEdit, singRecordType)
        }

        // Cancelling starts nothing and only records a "click_negative" event.
        alert.negativeButtonRes(R.string.cancel) {
            AppLog.logValueEvent("sing", "alertLimitSpace", "click_negative")
        }
    }
}
