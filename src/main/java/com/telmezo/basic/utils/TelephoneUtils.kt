package com.telmezo.basic.utils

import android.content.Context
import android.telephony.TelephonyManager
import java.io.File

/** Carrier and device facts for the app config's report. */
object TelephoneUtils {

    /** The carrier's display name, "" when unknown. */
    fun getNetworkOperatorName(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName.orEmpty()

    /** The carrier's MCC+MNC code, "" when unknown. */
    fun getNetworkOperator(context: Context): String =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperator.orEmpty()

    /** True when an su binary is found in the usual places. */
    fun isRoot(): Boolean = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"
    ).any { File(it).exists() }
}
