/*
 * Receives a measured free-space figure and picks one of three outcomes. It can start singing
 * directly, start through the space-checked path, or refuse with a toast and a log entry.
 * needSpace and the configured androidStartSingAvailableSpace threshold are the two cut-offs.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.toastMessageDefault
import kotlin.jvm.internal.Lambda

internal class SpaceCheckCallback(
    private val needSpace: Int,
    private val activity: Activity,
    private val song: Song,
    private val refer: HashMap<String, String>,
    private val isChorusIn: Boolean,
    private val isSecondEdit: Boolean,
    private val singRecordType: Int,
    private val isChorusAi: Boolean
) : Lambda<Unit>(1), (Long) -> Unit {
    override fun invoke(space: Long) {
        // The comparison is inclusive. For example, needSpace 500 with space 500 starts singing at
        // once.
        if (space >= needSpace) {
            SingActivity.startSing(activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
        } else {
            val availableSize = ConfigManager.xConfig.threshold.androidStartSingAvailableSpace
            // Between the threshold and needSpace, singing still proceeds. For example, with
            // threshold 200, needSpace 500 and space 300, it goes through startSingWithSpaceCheck,
            // which also receives needSpace.
            if (space >= availableSize) {
                SingActivity.startSingWithSpaceCheck(activity, song, refer, needSpace, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
            } else {
                // The tip string is formatted with the configured threshold, not with the measured
                // space.
                activity.toastMessageDefault(activity.getString(R.string.Tips_AndroidSpaceShort).format(availableSize))
                AppLog.logValueEvent("sing", "start_sing_check_error", "unavailable_space")
            }
        }
    }
}
