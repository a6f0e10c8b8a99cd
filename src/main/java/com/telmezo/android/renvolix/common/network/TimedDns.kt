/*
 * Resolves host names for OkHttp through InetAddress and times each lookup. A lookup that takes
 * more than 500 ms is recorded as a dns_time event, with the host name attached.
 */
package com.telmezo.android.renvolix.common.network

import com.telmezo.android.renvolix.common.log.AppLog
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class TimedDns : Dns {
    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val inetAddressList = arrayListOf<InetAddress>()
        val beginTime = System.currentTimeMillis()
        // getAllByName throws UnknownHostException when a name cannot be resolved, so a failed
        // lookup ends here and records no event.
        for (i in InetAddress.getAllByName(hostname)) {
            inetAddressList.add(i)
        }
        val endTime = System.currentTimeMillis()
        val resolverTime = endTime - beginTime
        // For example, start 1000 and end 1620 give 620 ms, which is recorded; exactly 500 ms is
        // not.
        if (resolverTime > 500) {
            AppLog.recordEvent(
                "app_buginfo", "dns_time", resolverTime.toString(),
                mapOf("hostName" to hostname)
            )
        }
        return inetAddressList
    }

}
