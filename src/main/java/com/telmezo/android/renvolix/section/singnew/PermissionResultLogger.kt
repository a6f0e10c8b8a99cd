/*
 * Handles a permission request result. A grant goes on to SingActivity.startSingAfterPermission. A
 * denial is logged under "start_sing_check_error" with an extra reason code.
 * startRequestPermissionTimestamp must be a System.currentTimeMillis() value taken when the
 * request was made, because it is subtracted from the current time.
 */
package com.telmezo.android.renvolix.section.singnew

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.PermissionChecker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.Song
import kotlin.jvm.internal.Lambda

internal class PermissionResultLogger(
    private val activity: Activity,
    private val song: Song,
    private val refer: HashMap<String, String>,
    private val isChorusIn: Boolean,
    private val isSecondEdit: Boolean,
    private val singRecordType: Int,
    private val isChorusAi: Boolean,
    private val startRequestPermissionTimestamp: Long
) : Lambda<Unit>(1), (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            SingActivity.startSingAfterPermission(
                activity, song, refer, isChorusIn, isSecondEdit, singRecordType, isChorusAi)
        } else {
            AppLog.logValueEvent("sing", "start_sing_check_error", "no_permission")
            // Re-reads RECORD_AUDIO from the system, independently of the granted flag that was
            // passed in.
            val isGrant = PermissionChecker.checkCallingOrSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED
            val period = System.currentTimeMillis() - startRequestPermissionTimestamp
            // The elapsed-time test runs before the grant test. For example, a denial 500 ms after
            // the request logs permission_error_4 whatever isGrant is. After 1000 ms, a missing
            // RECORD_AUDIO logs permission_error_2, and a held one adds no second entry.
            if (period < 800L) {
                AppLog.logValueEvent("sing", "start_sing_check_error", "permission_error_4")
            } else if (!isGrant) {
                AppLog.logValueEvent("sing", "start_sing_check_error", "permission_error_2")
            }
        }
    }
}
