/*
 * Runs network diagnostics after a connection problem. checkNetwork gives each check a fresh UUID
 * and then starts pings and traceroutes for the source, each only when its own per-source interval
 * from the remote config has passed. Each domain's results go out as one "monitor" event through
 * AppLog, and all events from one check carry the same check_id. Only one traceroute batch runs at
 * a time: the traceroutesRunning flag makes later sources wait in pendingQueue, and when a batch
 * ends its coroutine replays the waiting sources. The timestamp maps, the flag and the queue are
 * plain fields of the singleton, shared by every caller.
 */
package com.telmezo.android.renvolix.utils

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.wandroid.traceroute.TraceRoute
import java.util.ArrayDeque
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class NetworkDiagnose private constructor() {

    companion object {
        /**
         * Created on first access under the lazy lock, so concurrent first callers all get the
         * same object.
         */
        val instance: NetworkDiagnose by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            NetworkDiagnose()
        }

        /**
         * Renamed on the JVM because the getter of the instance property already compiles to
         * getInstance(); Java callers reach this function as getInstanceOf().
         */
        @JvmName("getInstanceOf")
        fun getInstance(): NetworkDiagnose = instance

        fun instance(): NetworkDiagnose = instance
    }

    /**
     * Set to true when tracerouteIfDue decides to launch a batch and cleared when runTraceroutes
     * finishes its domain list; while it is true, queueOrRun queues the source instead of running
     * it.
     */
    private var traceroutesRunning = false

    /**
     * Keyed by source and holding the launch time in ms; a missing entry reads as 0, which puts
     * the first check for a source far past any interval.
     */
    private val lastPingTimes = hashMapOf<String, Long>()
    private val lastTracerouteTimes = hashMapOf<String, Long>()

    /**
     * Holds the sources that wait for the running traceroute batch, in arrival order and at most
     * once each; pendingTargets keeps the checkId and errorDomain to replay for each.
     */
    private val pendingQueue = ArrayDeque<String>()
    private val pendingTargets = hashMapOf<String, Pair<String, String>>()


    private fun pingIfDue(source: String, checkId: String, errorDomain: String, path: String?){
        ClientConfigManager.xConfig.monitorNetwork ?: return
        val now = System.currentTimeMillis()
        val lastTime = lastPingTimes[source] ?: 0L
        // minUploadInterval is in seconds. With 60, a second failure 30000 ms after a ping batch
        // is skipped, and one at 61000 ms starts a new batch.
        if ( (now - lastTime) > ClientConfigManager.xConfig.monitorNetwork!!.minUploadInterval * 1000 ){
            var domains: List<String>? = null
            // Used when the source has no pingCounts; a source outside the five names below keeps
            // domains null, so nothing runs and no timestamp is stamped.
            var count = 5
            when(source){
                "stream" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.stream?.pingDomains
                    count = ClientConfigManager.xConfig.monitorNetwork!!.stream?.pingCounts ?: count
                }
                "poke_websocket" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.pokeWebsocket?.pingDomains
                    count = ClientConfigManager.xConfig.monitorNetwork!!.pokeWebsocket?.pingCounts ?: count
                }
                "match_websocket" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.matchWebsocket?.pingDomains
                    count = ClientConfigManager.xConfig.monitorNetwork!!.matchWebsocket?.pingCounts ?: count
                }
                "api" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.api?.pingDomains
                    count = ClientConfigManager.xConfig.monitorNetwork!!.api?.pingCounts ?: count
                }
                "cdn" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.cdn?.pingDomains
                    count = ClientConfigManager.xConfig.monitorNetwork!!.cdn?.pingCounts ?: count
                }
            }
            if (!domains.isNullOrEmpty()){
                launchCoroutine {
                    ping(
                        source,
                        domains,
                        checkId,
                        errorDomain,
                        count,
                        path,
                    )
                }
                // Stamped right after launching, without waiting for the pings, so the interval
                // counts from the start of a batch; a source with no configured domains stays due
                // on every call.
                lastPingTimes[source] = System.currentTimeMillis()
            }
        }
        else {
            if (App.isDebug()){
                DebugLog.logDebug("not ready to ping for $source")
            }
        }
    }

    private fun tracerouteIfDue(source: String, checkId: String, errorDomain: String){
        ClientConfigManager.xConfig.monitorNetwork ?: return
        val now = System.currentTimeMillis()
        val lastTime = lastTracerouteTimes[source] ?: 0L
        if ( (now - lastTime) > ClientConfigManager.xConfig.monitorNetwork!!.minUploadInterval * 1000 ){
            val timeout = ClientConfigManager.xConfig.monitorNetwork!!.timeoutInterval
            var domains: List<String>? = null
            when(source){
                "stream" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.stream?.tracerouteDomains
                }
                "poke_websocket" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.pokeWebsocket?.tracerouteDomains
                }
                "match_websocket" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.matchWebsocket?.tracerouteDomains
                }
                "api" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.api?.tracerouteDomains
                }
                "cdn" -> {
                    domains = ClientConfigManager.xConfig.monitorNetwork!!.cdn?.tracerouteDomains
                }
            }
            if (!domains.isNullOrEmpty()){
                // The stamp and the flag are set before the coroutine is launched, so a
                // checkNetwork that arrives before the coroutine starts is already deferred by
                // queueOrRun.
                lastTracerouteTimes[source] = System.currentTimeMillis()
                traceroutesRunning = true
                launchCoroutine {
                    runTraceroutes(
                        source,
                        domains,
                        timeout,
                        checkId,
                        errorDomain
                    )
                    // Run sources queued while this batch was busy until one starts a new batch
                    while (pendingQueue.isNotEmpty() && !traceroutesRunning){
                        // Each replay goes back through tracerouteIfDue's interval test. A source
                        // that isn't due leaves the flag false, so the loop takes the next one; a
                        // source that is due sets the flag, which ends this loop, and its own
                        // coroutine drains the rest.
                        val pendingSource = pendingQueue.poll()
                        if (pendingSource != null){
                            val args = pendingTargets[pendingSource]
                            if (args != null){
                                queueOrRun(pendingSource, args.first, args.second)
                            }
                        }
                    }
                }
            }
        }
        else {
            if (App.isDebug()){
                DebugLog.logDebug("not ready to traceroute for $source")
            }
        }
    }

    /**
     * Pings each non-blank domain count times and records one event per domain; join() waits for
     * each domain's coroutine, so domains are handled one after another, not in parallel.
     */
    private suspend fun ping(
        source: String,
        domains: List<String>,
        checkId: String,
        errorDomain: String,
        count: Int,
        path: String?
    ){
        coroutineScope {
            if (App.isDebug()) {
                DebugLog.logDebug("ping start:$domains, for $source, uuid:$checkId")
            }
            for (domain in domains){
                if (!domain.isNullOrBlank()){
                    launch {
                        val results = arrayListOf<Float>()
                        val eventInfo = hashMapOf<String, String>()
                        var errorCount = 0
                        eventInfo["domain"] = domain

                        // Every attempt adds exactly one entry; a failed or throwing attempt adds
                        // 0 and counts as lost, so results ends with count entries.
                        for (i in 0 until count){
                            try {
                                val rtt = z9.b_2.b(domain).e(1000).f(count).a()
                                if (rtt.b && !rtt.b()) {
                                    results.add(rtt.d)
                                    // The address comes from the first successful attempt only.
                                    if (!eventInfo.containsKey("domain_ip")){
                                        eventInfo["domain_ip"] = rtt.a().hostAddress
                                    }
                                } else {
                                    results.add(0f)
                                    errorCount++
                                }
                            }
                            catch (e: Exception) {
                                results.add(0f)
                                errorCount++
                            }
                        }

                        try {
                            eventInfo["result"] = results.joinToString(",") {
                                // String.format uses the device's default locale for the decimal
                                // separator.
                                String.format("%.2f", it)
                            }
                            // Zeros mark lost attempts and are dropped before the statistics.
                            // Results 12.3, 0, 15.1 give min 12.30, max 15.10 and avg 13.70, and
                            // with errorCount 1 of 3, lost_rate is 0.33333334; if every attempt is
                            // lost, all three show 0.00.
                            var resultFiltered = results.filter { it > 0f }
                            eventInfo["min_rtt"] = String.format("%.2f", if (resultFiltered.isEmpty()) 0f else resultFiltered.min())
                            eventInfo["max_rtt"] = String.format("%.2f", if (resultFiltered.isEmpty()) 0f else resultFiltered.max())
                            eventInfo["avg_rtt"] = String.format("%.2f", if (resultFiltered.isEmpty()) 0f else resultFiltered.average())
                            // With count 0 no attempts are made, and lost_rate is left out rather
                            // than written as NaN.
                            if (count > 0){
                                eventInfo["lost_rate"] = (errorCount.toFloat() / count).toString()
                            }
                            eventInfo["scene"] = source
                            eventInfo["check_id"] = checkId
                            eventInfo["error_domain"] = errorDomain
                            if (path != null) {
                                eventInfo["request_path"] = path
                            }

                            AppLog.recordEvent("monitor", "ping", domain, eventInfo)
                        }
                        catch (e: Exception){
                            // A failure while building or recording the event is swallowed; its
                            // stack trace is printed only in debug builds.
                            if (App.isDebug()){
                                e.printStackTrace()
                            }
                        }
                    }.join()
                }
            }
            if (App.isDebug()) {
                DebugLog.logDebug("ping end:$domains")
            }
        }
    }

    /**
     * Turns the callback-driven TraceRoute run into a suspend call. The d block resumes with the
     * parsed address paired with it.b(); the c block resumes with a RuntimeException that carries
     * code and reason.
     */
    private suspend fun runTraceroute(domain: String, maxHops: Int): Pair<String?, String?> =
        suspendCancellableCoroutine { continuation ->
            if (App.isDebug()){
                DebugLog.logDebug("traceroute $domain")
            }
            // Written by the e block as output lines arrive and read when the d block resumes.
            var domainIP: String? = null
            val traceRoute = TraceRoute.d
            traceRoute.b {

                d {
                    if (App.isDebug()){
                        DebugLog.logDebug("traceroute success:${it.b()}")
                    }
                    continuation.resume(domainIP to it.b())
                }

                e {
                    // The header line carries the resolved address in parentheses
                    if (it.contains("traceroute")){
                        // The lookbehind takes the text after the first "(" up to ")": "traceroute
                        // to example.com (x), 30 hops max" yields "x"; a line without parentheses
                        // sets null.
                        domainIP = "(?<=\\()[^\\)]+".toRegex().find(it)?.value
                    }

                }

                c { code, reason ->
                    continuation.resumeWithException(RuntimeException("traceroute failed: code:$code, reason:$reason"))
                }

            }
            // -m sets the hop limit, -w 1 waits one second per probe and -q 1 sends one probe per
            // hop; runTraceroutes passes timeoutInterval as maxHops.
            traceRoute.c(arrayOf("traceroute", "-m $maxHops", "-w 1", "-q 1", domain))

        }

    /**
     * Returns early when the source already waits, so a repeated failure keeps the first queued
     * checkId and errorDomain instead of replacing them.
     */
    private fun queueOrRun(source: String, checkId: String, errorDomain: String) {
        if (pendingQueue.contains(source)) {
            return
        }
        // Defer while another traceroute batch is running
        if (traceroutesRunning){
            pendingQueue.offer(source)
            pendingTargets[source] = (checkId to errorDomain)
        }
        else {
            // Runs right away, but still subject to the interval test in tracerouteIfDue.
            tracerouteIfDue(source, checkId, errorDomain)
        }
    }

    /**
     * Traces each non-blank domain in turn, each one bounded by timeoutInterval seconds; a timeout
     * or a traceroute failure is printed and the loop moves on to the next domain.
     */
    private suspend fun runTraceroutes(
        source: String,
        domains: List<String>,
        timeout: Int,
        checkId: String,
        errorDomain: String,
    ){
        coroutineScope {
            if (App.isDebug()) {
                DebugLog.logDebug("traceroute start:$domains, for $source")
            }
            traceroutesRunning = true
            for (domain in domains){
                if (!domain.isNullOrBlank()) {
                    try {
                        // With timeoutInterval 10, each domain gets 10000 ms; on expiry
                        // withTimeout cancels the pending continuation and throws
                        // TimeoutCancellationException, which the catch below handles.
                        withTimeout(timeout * 1000L) {

                            val startTime = System.currentTimeMillis()

                            val (ip, result) = runTraceroute(domain, timeout)

                            val totalTime = System.currentTimeMillis() - startTime
                            val eventInfo = hashMapOf<String, String>()

                            eventInfo["domain"] = domain
                            // A missing address or output is recorded as an empty string, so each
                            // traceroute event carries the same keys.
                            eventInfo["domain_ip"] = ip ?: ""
                            eventInfo["total_time"] = totalTime.toString()
                            eventInfo["result"] = result ?: ""
                            eventInfo["scene"] = source
                            eventInfo["check_id"] = checkId
                            eventInfo["error_domain"] = errorDomain

                            AppLog.recordEvent("monitor", "traceroute", domain, eventInfo)

                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            // Cleared only after the whole domain list is done, which lets the drain loop in
            // tracerouteIfDue replay the queued sources.
            traceroutesRunning = false
        }
    }

    /** A connection of source failed with error: the network is checked for it. */
    fun record(source: String, error: String) = checkNetwork(source, error)

    /** A load of url failed with causes: the network is checked for source. */
    fun reportFailure(source: String, causes: String, url: String?) = checkNetwork(source, causes, url)

    /** An event that calls for a network check (e.g. a stream pull timeout): checkNetwork for it. */
    fun reportEvent(source: String, errorDomain: String) = checkNetwork(source, errorDomain)

    /**
     * Does nothing unless the device reports a network and monitorTurnOn is set; a fresh checkId
     * links the ping and traceroute events of this one check.
     */
    fun checkNetwork(source: String, errorDomain: String, path: String? = null) {
        if (NetworkManager.instance.isNetworkAvailable() && ClientConfigManager.xConfig.monitorTurnOn) {
            DebugLog.logDebug("check network for $source, path:$path, error:$errorDomain")
            val checkId = UUID.randomUUID().toString()

            pingIfDue(source, checkId, errorDomain, path)
            // Pings aren't serialized like traceroutes: they start whenever their own interval has
            // passed, even while a traceroute batch is busy.
            queueOrRun(source, checkId, errorDomain)

        } else {
            DebugLog.logDebug("no network to check network for $source, path:$path, error:$errorDomain")
        }
    }
}
