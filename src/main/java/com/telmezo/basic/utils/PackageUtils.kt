package com.telmezo.basic.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest
import java.util.Locale
import java.util.TimeZone

/**
 * Device, screen and package facts that the app reports and lays out by.
 */
object PackageUtils {
    @JvmStatic
    fun getScreenWidth(context: Context?): Int = UIUtils.getScreenWidth(context)

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = UIUtils.getScreenHeight(context)

    /** The full display height, system bars included. */
    @JvmStatic
    fun getScreenHeightWithVirtual(context: Context?): Int = UIUtils.getScreenRealHeight(context)

    @JvmStatic
    fun getDisplayDensity(context: Context): Int = context.resources.displayMetrics.densityDpi

    /** The device's preferred ABI, or "" when it names none. */
    @JvmStatic
    fun getCPU_ABI(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""

    @JvmStatic
    fun getLanguage(): String = Locale.getDefault().language

    @JvmStatic
    fun getCountry(): String = Locale.getDefault().country

    /** The default time zone's offset from UTC in whole hours. */
    @JvmStatic
    fun getTimezone(): Int = TimeZone.getDefault().rawOffset / (60 * 60 * 1000)

    /** This app's package info, or null when the package manager cannot give it. */
    @JvmStatic
    fun getPackageInformation(context: Context): PackageInfo? = try {
        context.packageManager.getPackageInfo(context.packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** SHA-1 of the app's first signing certificate as colon-separated hex, or "" when unsigned. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getCertificateSHA1Fingerprint(context: Context): String {
        val signature = try {
            context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                    .signatures?.firstOrNull()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return ""
        val digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray())
        return digest.joinToString(":") { String.format("%02X", it) }
    }
}
