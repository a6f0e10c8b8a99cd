package com.telmezo.android.renvolix.common.config

import com.telmezo.android.renvolix.app.App
import java.util.concurrent.TimeUnit

/**
 * The device facts the debug panel shows: the server-given udid, whether the udid request judged
 * the install new, whether the app was updated over an earlier install, and whether it was
 * installed within a number of days.
 */
object DeviceConfig {
    val udid: String
        get() = ServerConfig.udid

    fun isNewInstallByUdid(): Boolean = ServerConfig.isNewInstallByUdid()

    /** True when the package was updated after its first install (an install over an older one). */
    fun isUpdatedSinceInstall(): Boolean {
        val info = packageInfo() ?: return false
        return info.lastUpdateTime > info.firstInstallTime
    }

    /** True when the first install lies less than the given number of days back. */
    fun isNewDeviceWithinDays(days: Int): Boolean {
        val info = packageInfo() ?: return false
        return System.currentTimeMillis() - info.firstInstallTime < TimeUnit.DAYS.toMillis(days.toLong())
    }

    private fun packageInfo() = try {
        val context = App.appContext()
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: Exception) {
        null
    }
}
