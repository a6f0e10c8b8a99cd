package com.telmezo.android.renvolix.utils

import android.content.Context
import com.telmezo.android.renvolix.common.network.NetworkManager

/** Network checks with a context argument, as the older screens call them. */
object NetworkUtils2 {
    @Suppress("UNUSED_PARAMETER")
    fun isNetworkAvailable(context: Context?): Boolean = NetworkManager.isNetworkAvailable()

    @Suppress("UNUSED_PARAMETER")
    fun isNetworkConnected(context: Context?): Boolean = NetworkManager.isNetworkConnected()
}
