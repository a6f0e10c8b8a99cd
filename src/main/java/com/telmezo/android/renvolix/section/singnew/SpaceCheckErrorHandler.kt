/*
 * Error callback for the space check. It closes the loading dialog and decides with StorageUtils
 * checks instead of a measured figure, leading to the same three outcomes as SpaceCheckCallback.
 * The Throwable is used only in the log entry written when both checks fail.
 */
package com.telmezo.android.renvolix.section.singnew

import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.StorageUtils
import com.telmezo.android.renvolix.utils.toastMessageDefault
import kotlin.jvm.internal.Lambda

internal class SpaceCheckErrorHandler(
    private val activity: Activity,
    private val song: Song,
    private val refer: HashMap<String, String>,
    private val isChorusIn: Boolean,
    private val isSecondEdit: Boolean,
    private val singRecordType: Int,
    private val isChorusAi: Boolean,
    private val needSpace: Int
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Dismissed before branching, so the loading dialog closes on every path, including the
        // toast path.
        LoadingDialog.dismissDialog()
        // hasEnoughSingSpace is tried before hasEnoughStartSpace, so the direct start wins when
        // both hold. needSpace is used only by the second branch.
        if (StorageUtils.hasEnoughSingSpace()) {
            SingActivity.startSing(
                activity = activity,
                song = song,
                refer = refer,
                isChorusIn = isChorusIn,
                isSecondEdit = isSecondEdit,
                singRecordType = singRecordType,
                isChorusAi = isChorusAi)
        } else if (StorageUtils.hasEnoughStartSpace()) {
            SingActivity.startSingWithSpaceCheck(
                activity,
                song,
                refer, needSpace,
                isChorusIn,
                isSecondEdit,
                singRecordType,
                isChorusAi)
        } else {
            val availableSize = ConfigManager.xConfig.threshold.androidStartSingAvailableSpace
            activity.toastMessageDefault(activity.getString(R.string.Tips_AndroidSpaceShort).format(availableSize))
            // The error message is appended after a comma to the "unavailable_space" value. A
            // Throwable without a message gives "unavailable_space,null".
            AppLog.logValueEvent("sing", "start_sing_check_error", "unavailable_space,${e.message}")
        }
    }
}
