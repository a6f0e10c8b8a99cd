package com.telmezo.android.renvolix.common.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import com.telmezo.android.renvolix.app.App

/**
 * The device's network state as the system's ConnectivityManager reports it, and the listeners
 * told when it changes.
 */
object NetworkManager {

    interface NetworkStateListener {
        fun onAvailable(isAvailable: Boolean, networkInfo: NetworkInfo?)
    }

    @JvmStatic
    val instance: NetworkManager
        get() = this

    val Instance: NetworkManager
        @JvmName("instanceOf") get() = this

    private val connectivityManager: ConnectivityManager?
        get() = App.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

    private val activeNetworkInfo: NetworkInfo?
        get() = connectivityManager?.activeNetworkInfo

    val isNetworkAvailable: Boolean
        get() = activeNetworkInfo?.isConnected == true

    /** isNetworkAvailable, for the callers that call it. */
    @JvmName("isNetworkAvailableNow")
    fun isNetworkAvailable(): Boolean = isNetworkAvailable

    fun isNetworkConnected(): Boolean = isNetworkAvailable

    val isWifi: Boolean
        get() = isNetworkAvailable && activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
    fun isWifiConnected(): Boolean = isWifi

    /** isWifi, for the callers that call it. */
    @JvmName("isWifiNow") fun isWifi(): Boolean = isWifi

    /** "wifi", the mobile network's subtype name (such as "LTE"), or "none" when offline. */
    val netTypeName2: String
        get() = when {
            !isNetworkAvailable -> "none"
            isWifi -> "wifi"
            else -> activeNetworkInfo?.subtypeName?.takeIf { it.isNotEmpty() } ?: activeNetworkInfo?.typeName ?: "none"
        }

    /** The network name that reports carry under "network". */
    val proxyHost: String
        @JvmName("proxyHostProperty") get() = netTypeName2

    fun getProxyHost(): String = netTypeName2

    /** Tells listener each time the default network comes or goes. */
    fun register(context: Context, listener: NetworkStateListener) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                listener.onAvailable(true, activeNetworkInfo)
            }

            override fun onLost(network: Network) {
                listener.onAvailable(false, activeNetworkInfo)
            }
        })
    }
}
