/*
 * Handles the result of a record-audio permission request: on grant it moves on to the free-space
 * check, and on denial it logs why.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import android.app.Activity
import androidx.core.content.PermissionChecker
import com.telmezo.android.renvolix.common.log.AppLog

internal class RecordPermissionResult(private val context: Activity, private val startRequestPermissionTimestamp: Long) :
    Function1<Boolean, Unit> by c@{ granted ->
    if (granted) {
        TVSingActivity.forwardCheckFreeSpace(context)
    } else {
        AppLog.logValueEvent("sing", "start_sing_check_error", "no_permission")

        val permissionGranted = PermissionChecker.checkCallingOrSelfPermission(
            context, android.Manifest.permission.RECORD_AUDIO
        ) == PermissionChecker.PERMISSION_GRANTED

        val requestPermissionTime = System.currentTimeMillis() - startRequestPermissionTimestamp

        // For example, a denial after 500 ms logs permission_error_4; after 2000 ms it logs
        // permission_error_2 only if RECORD_AUDIO is not granted, otherwise no_permission alone.
        if (requestPermissionTime < 800) {
            AppLog.logValueEvent("sing", "start_sing_check_error", "permission_error_4")
        } else if (!permissionGranted) {
            AppLog.logValueEvent("sing", "start_sing_check_error", "permission_error_2")
        }
    }
}
