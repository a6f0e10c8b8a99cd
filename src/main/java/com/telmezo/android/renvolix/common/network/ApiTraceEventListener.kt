/*
 * Records per-call OkHttp lifecycle timings and failure details, then hands them to monitoring and
 * analytics when the call ends or fails. Each event override stamps the wall-clock millisecond
 * time into `timestamps` under a short key. The failure overrides also pass through
 * `recordFailure`, which fills the exception fields and `details`. `callEnd` and `callFailed` both
 * finish in `reportMetrics`, which derives durations from those stamps and sends them to
 * `ApiMonitor` and `AppLog`. Because the factory builds a fresh listener for every call, these
 * fields hold one call's state and are never reset.
 */
package com.telmezo.android.renvolix.common.network

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.DebugLog.logThrowable
import com.telmezo.android.renvolix.common.network.monitor.ApiMonitor
import com.telmezo.android.renvolix.utils.NetworkDiagnose
import logging.Logger2
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.math.max

class ApiTraceEventListener : EventListener() {

    private val TAG = "MonitorEventListener"

    /**
     * Response body byte count; it is set only by `responseBodyEnd`, so it stays 0 for calls whose
     * body was never read to the end.
     */
    private var bodyLength: Long = 0
    /**
     * Name of the acquired connection's protocol, used in the `responseFailed` analytics event; it
     * is null if the failure came before a connection was acquired.
     */
    private var protocol: String? = null
    /**
     * Kept from `responseHeadersEnd` so `reportMetrics` can report the status code and final
     * request URL, and falls back to -1 and the original URL when null.
     */
    private var response: Response? = null
    /**
     * Filled only for failures whose message is not cancel-like, so a canceled or clean call
     * reports an empty name and a null message.
     */
    private var exceptionName: String = ""
    private var errorMessage: String? = null

    companion object {
        var reportEnabled: Boolean = false
        private var debugLogEnabled: Boolean = false
        /**
         * A new listener is created for every call, which is what makes the per-instance maps safe
         * to treat as belonging to a single call.
         */
        private val FACTORY = Factory { call -> ApiTraceEventListener() }
        val factory: Factory
            get() = FACTORY
    }

    /**
     * Short keys keep the reported map compact; each one names the event that writes it, and a
     * repeated event overwrites the earlier stamp.
     */
    private val callStartKey = "ca_s"
    private val proxySelectStartKey = "pr_s_s"
    private val proxySelectEndKey = "pr_s_e"
    private val dnsStartKey = "dn_s"
    private val dnsEndKey = "dn_e"
    private val connectStartKey = "co_s"
    private val secureConnectStartKey = "se_c_s"
    private val secureConnectEndKey = "se_c_e"
    private val connectEndKey = "co_e"
    private val connectFailedKey = "co_f"
    private val connectionAcquiredKey = "co_a"
    private val requestHeadersStartKey = "rq_h_s"
    private val requestHeadersEndKey = "rq_h_e"
    private val requestBodyStartKey = "rq_b_s"
    private val requestBodyEndKey = "rq_b_e"
    private val requestFailedKey = "rq_f"
    private val responseHeadersStartKey = "rp_h_s"
    private val responseHeadersEndKey = "rp_h_e"
    private val responseBodyStartKey = "rp_b_s"
    private val responseBodyEndKey = "rp_b_e"
    private val responseFailedKey = "re_f"
    private val connectionReleasedKey = "co_r"
    private val callEndKey = "ca_e"
    private val callFailedKey = "ca_f"
    private val satisfactionFailureKey = "sa_f_f"

    /**
     * Insertion order is kept, so entries log in first-event order; overwriting an existing key
     * keeps that key's original position.
     */
    private var timestamps = LinkedHashMap<String, Long>()
    private var details = LinkedHashMap<String, String>()

    /**
     * Null `end` yields 0, null `start` is treated as 0, and negative gaps clamp to 0; e.g. end
     * 1050, start 1000 gives 50.
     */
    private fun elapsedBetween(end: Long?, start: Long?) = max(if (end == null) 0 else end - if (start == null) 0 else start, 0)

    private fun reportMetrics(call: Call) {
        val url = response?.request?.url ?: call.request().url
        val urlString = url.toString()
        // Combines two hash codes into an Int id that must match between `addData` and
        // `takeoutResult`.
        val callId = call.request().hashCode() * 10 + call.request().url.hashCode()
        val startTime = timestamps[callStartKey] ?: 0
        val endTime = timestamps[callEndKey] ?: 0
        val endFailedTime = timestamps[callFailedKey] ?: 0
        // The larger of the success and failure end stamps is used, with the missing one counted
        // as 0; e.g. start 1000, callEnd 1800 gives 800.
        val duration = max(endTime, endFailedTime) - startTime
        // Canceled calls skip both the monitor and analytics reports but still reach
        // `takeoutResult` below.
        if (!call.isCanceled()) {
            if (!ApiMonitor.disableReport()) {
                // `apply` writes "length" and "reuse" into `timestamps` itself before passing it,
                // so the later debug log shows them too.
                ApiMonitor.addData(callId, urlString, response?.code ?: -1, startTime, duration.toInt(), exceptionName, errorMessage,
                        call.request().header("RetryCount"), timestamps.apply {
                    this["length"] = bodyLength
                    this["reuse"] = if (timestamps.containsKey(connectStartKey)) 0 else 1   //有connectStart或是ConnectEnd等，表示有重新连接。否则是复用的
                })

                if (App.isDebugMode() && debugLogEnabled) {
                    timestamps.entries.forEach({
                        DebugLog.logMessage(Logger2.tag(TAG), "${it.key} :: ${it.value}")
                    })
                    val dispatcher = HttpClientManager.getInstance(App.getContext()).apiClient.dispatcher
                    DebugLog.logMessage(Logger2.tag(TAG), "queueCount :: ${dispatcher.queuedCallsCount()},runningCount :: ${dispatcher.runningCallsCount()}")
                }
            }

            // `details` already holds any failure text and connection info written by earlier
            // events, so the analytics event merges those with the derived gaps below.
            if (reportEnabled) {
                // Gap from call start to connection acquisition; e.g. callStart 1000 and
                // connectionAcquired 1120 give "120".
                details["ca_a_s"] = "${elapsedBetween(timestamps[connectionAcquiredKey], timestamps[callStartKey])}"
                // Request-body timing is added only for POST, so other methods never carry this
                // key.
                if (call.request().method == "POST") {
                    details["rq_b_es"] = "${elapsedBetween(timestamps[requestBodyEndKey], timestamps[requestBodyStartKey])}"
                }
                // Spans from request headers start to response headers end, roughly one server
                // round trip.
                details["rp_he_qhs"] = "${elapsedBetween(timestamps[responseHeadersEndKey], timestamps[requestHeadersStartKey])}"
                details["rp_ce_bs"] = "${elapsedBetween(timestamps[callEndKey], timestamps[responseBodyStartKey])}"
                details["duration"] = "$duration"
                details["length"] = "$bodyLength"
                details["url"] = "$urlString"

                if (App.isDebugMode()) {
                    DebugLog.logMessage(Logger2.tag(TAG), "----------------")
                    details.entries.forEach {
                        DebugLog.logMessage(Logger2.tag(TAG), "${it.key} :: ${it.value}")
                    }
                }

                AppLog.logEventWithExtra("api_trace_time", details)
            }
        }
        // Runs for every call, canceled or not, with the same id given to `addData`.
        ApiMonitor.takeoutResult(callId)
    }

    private fun getRequestType(call: Call) : String {
        return if (isCdnRequest(call)) "cdn" else "api"
    }

    /**
     * Does nothing at all when the exception message is null, so such failures leave no details
     * and trigger no diagnosis.
     */
    private fun recordFailure(callMathod: String, call: Call, ioe: IOException) {
        if (ioe.message != null) {
            val message = ioe.message!!.lowercase()
            // Cancel-like messages are logged and tagged with a "cancel:" prefix instead of being
            // stored as the call's error.
            if (!(message.contains("canceled")
                || message.contains("socket closed")
                || message.contains("socket is closed")
                || message.contains("stream was reset: cancel"))) {
                // Prefers the cause's class name when a cause exists; for an IOException wrapping
                // a SocketTimeoutException it reports "SocketTimeoutException".
                exceptionName = (if (ioe.cause != null) ioe.cause!!::class.java.simpleName else null) ?: ioe::class.java.simpleName
                errorMessage = ioe.message
                details[callMathod] = ioe.message.toString()
            }else{
                DebugLog.logNotice(Logger2.tag(TAG), "msg: ${ioe.message}")
                details[callMathod] = "cancel:${ioe.message}"
            }

            // 非主动取消的请求失败时进行网络诊断
            if (!call.isCanceled()) {
                // The second argument joins event and class, e.g.
                // "connectFailed_ConnectException"; diagnosis still runs for cancel-like messages
                // when the call itself was not canceled.
                NetworkDiagnose.instance.checkNetwork(getRequestType(call), callMathod + "_" + ioe.javaClass.simpleName, call.request().url.encodedPath)
                if(callMathod == "responseFailed"){
                    // -1 stays in the event if reading the dispatcher throws, which is logged
                    // separately.
                    var runningCount = -1
                    var queueCount = -1
                    try {
                        runningCount = HttpClientManager.getInstance(App.getContext()).apiClient.dispatcher.runningCallsCount()
                    } catch (e:Exception) {
                        AppLog.logValueEvent("app_buginfo","report_okhttp_call_err_running",e.message.toString())
                    }
                    try {
                        queueCount = HttpClientManager.getInstance(App.getContext()).apiClient.dispatcher.queuedCallsCount()
                    } catch (e:Exception) {
                        AppLog.logValueEvent("app_buginfo","report_okhttp_call_err_queue",e.message.toString())
                    }
                    AppLog.logEvent("monitor","response_fail_protocol",
                        hashMapOf("url" to call.request().url.toString(), "protocol" to protocol.toString(), "running_call" to runningCount.toString(), "queue_call" to queueCount.toString())
                    )
                }
            }


            // Logged for every failure with a message, including cancel-like ones.
            DebugLog.logThrowable(ioe)
        }
    }

    private fun isCdnRequest(call: Call): Boolean {
        return call.request().url.host.contains("cdn", true)
    }

    /**
     * The end stamp must be written before `reportMetrics`, since the duration is derived from it.
     */
    override fun callEnd(call: Call) {
        super.callEnd(call)
        timestamps[callEndKey] = System.currentTimeMillis()
        reportMetrics(call)
    }

    /**
     * The failure is recorded before reporting so `exceptionName`, `errorMessage` and `details`
     * are already set when sent.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        timestamps[callFailedKey] = System.currentTimeMillis()
        // Failure codes are 0 for call, 1 for connect, 2 for request and 3 for response; all share
        // one key, so the last failing event wins, and callFailed usually comes last.
        timestamps["failed"] = 0
        recordFailure("callFailed", call, ioe)
        reportMetrics(call)
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        timestamps[callStartKey] = System.currentTimeMillis()
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        timestamps[connectEndKey] = System.currentTimeMillis()
    }

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) {
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        val time = System.currentTimeMillis()
        timestamps[connectFailedKey] = time
        timestamps["failed"] = 1
        recordFailure("connectFailed", call, ioe)
        // Time from call start to this failure; a missing start stamp would make this the raw
        // clock value.
        details["connect_f"] = "${time - (timestamps[callStartKey] ?: 0)}"
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        timestamps[connectStartKey] = System.currentTimeMillis()
    }

    /**
     * Absence of a connectStart stamp at report time is what marks this connection as pooled and
     * reused.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        super.connectionAcquired(call, connection)
        timestamps[connectionAcquiredKey] = System.currentTimeMillis()

        protocol = connection.protocol().name
        details["acq_protocol"] = protocol.toString()
        // Local port of the socket, useful for telling apart calls sharing or not sharing a
        // connection.
        details["acq_port"] = connection.socket().localPort.toString()
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        super.connectionReleased(call, connection)
        timestamps[connectionReleasedKey] = System.currentTimeMillis()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        timestamps[dnsEndKey] = System.currentTimeMillis()
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        timestamps[dnsStartKey] = System.currentTimeMillis()
    }

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) {
        super.proxySelectEnd(call, url, proxies)
        timestamps[proxySelectEndKey] = System.currentTimeMillis()
    }

    override fun proxySelectStart(call: Call, url: HttpUrl) {
        super.proxySelectStart(call, url)
        timestamps[proxySelectStartKey] = System.currentTimeMillis()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
        timestamps[requestBodyEndKey] = System.currentTimeMillis()
    }

    override fun requestBodyStart(call: Call) {
        super.requestBodyStart(call)
        timestamps[requestBodyStartKey] = System.currentTimeMillis()
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        timestamps[requestFailedKey] = System.currentTimeMillis()
        timestamps["failed"] = 2
        recordFailure("requestFailed", call, ioe)
        val time = System.currentTimeMillis()
        // Measured from connection acquisition rather than call start, unlike `connect_f`.
        details["request_f"] = "${time - (timestamps[connectionAcquiredKey] ?: 0)}"
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        timestamps[requestHeadersEndKey] = System.currentTimeMillis()
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        timestamps[requestHeadersStartKey] = System.currentTimeMillis()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
        timestamps[responseBodyEndKey] = System.currentTimeMillis()
        // Only a fully read body reaches here, so the reported length is 0 for bodies that were
        // not consumed.
        bodyLength = byteCount
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        timestamps[responseBodyStartKey] = System.currentTimeMillis()
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        timestamps[responseFailedKey] = System.currentTimeMillis()
        timestamps["failed"] = 3
        recordFailure("responseFailed", call, ioe)
        val time = System.currentTimeMillis()
        details["response_f"] = "${time - (timestamps[connectionAcquiredKey] ?: 0)}"
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        timestamps[responseHeadersEndKey] = System.currentTimeMillis()
        // Stored so the report uses this response's code and final URL, which may differ from the
        // original request after redirects.
        this.response = response
    }

    override fun responseHeadersStart(call: Call) {
        super.responseHeadersStart(call)
        timestamps[responseHeadersStartKey] = System.currentTimeMillis()
    }

    override fun satisfactionFailure(call: Call, response: Response) {
        super.satisfactionFailure(call, response)
        timestamps[satisfactionFailureKey] = System.currentTimeMillis()
        // Stores the whole `Response.toString()` text, which includes the URL, in the analytics
        // details.
        details["satisfactionFailure"] = response.toString()
    }

    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
        timestamps[secureConnectEndKey] = System.currentTimeMillis()
    }

    override fun secureConnectStart(call: Call) {
        super.secureConnectStart(call)
        timestamps[secureConnectStartKey] = System.currentTimeMillis()
    }
}
