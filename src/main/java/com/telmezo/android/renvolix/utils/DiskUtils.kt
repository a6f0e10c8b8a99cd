package com.telmezo.android.renvolix.utils

import android.os.Environment
import android.os.StatFs

/** Size of the data partition in MB: total and free (available to the app). */
object DiskUtils {
    fun getTotalSizeMb(): Long = try {
        StatFs(Environment.getDataDirectory().path).totalBytes / 1024 / 1024
    } catch (e: Exception) {
        0L
    }

    fun getFreeSizeMb(): Long = getAvailableSpaceMb()
}
