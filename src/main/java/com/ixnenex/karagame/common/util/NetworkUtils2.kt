/*
 * Reports whether the active network is connected; a missing service or no active network counts
 * as offline.
 */
package com.ixnenex.karagame.common.util

import android.content.Context
import android.net.ConnectivityManager
import com.ixnenex.karagame.business.EnvironmentHelper

object NetworkUtils2 {
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val manager = EnvironmentHelper.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
