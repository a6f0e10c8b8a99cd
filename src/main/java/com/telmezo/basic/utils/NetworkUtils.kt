/*
 * Reads the device's active network from the ConnectivityManager and reduces it to either a
 * connected flag or a coarse NetWorkType. Both public calls go through activeNetwork. A null
 * context or a missing connectivity service therefore reads as not connected, and as None.
 */
package com.telmezo.basic.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager

/** The device's connection: whether it is up and its kind. */
object NetworkUtils {

    /**
     * netName is the lower-case label of each kind, such as "4g" for Mobile4G.
     */
    enum class NetWorkType(val netName: String) {
        None("none"),
        Wifi("wifi"),
        Mobile2G("2g"),
        Mobile3G("3g"),
        Mobile4G("4g"),
        Mobile5G("5g"),
        Unknown("unknown")
    }

    private fun activeNetwork(context: Context?): NetworkInfo? =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

    @JvmStatic
    fun isConnected(context: Context?): Boolean = activeNetwork(context)?.isConnected == true

    @JvmStatic
    fun getNetworkType(context: Context?): NetWorkType {
        val info = activeNetwork(context)
        // A missing or disconnected network is None before its type is looked at.
        if (info == null || !info.isConnected) return NetWorkType.None
        if (info.type == ConnectivityManager.TYPE_WIFI) return NetWorkType.Wifi
        // Any connected network that is neither wifi nor mobile, such as ethernet, counts as
        // Unknown.
        if (info.type != ConnectivityManager.TYPE_MOBILE) return NetWorkType.Unknown
        // Only the subtypes listed here map to 2G, 4G, 5G or Unknown. Every other mobile subtype,
        // such as UMTS or HSPA, falls to the else branch as 3G.
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> NetWorkType.Mobile2G
            TelephonyManager.NETWORK_TYPE_LTE -> NetWorkType.Mobile4G
            TelephonyManager.NETWORK_TYPE_NR -> NetWorkType.Mobile5G
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> NetWorkType.Unknown
            else -> NetWorkType.Mobile3G
        }
    }
}
