/*
 * Collects API call outcomes and named events into an in-memory queue, saves that queue to a local
 * repository in throttled snapshots, and uploads it in batches. handleResponse peeks at response
 * bodies and stores a Result for any non-zero err_code. addData later removes that Result, decides
 * whether the call counts as an error or as a sampled success, and queues a MonitorData. Sampling
 * rules, batch size and polling interval come from a MonitorConfig that loadConfig reads from
 * cache and updateConfig refreshes from the server. init should run before start, so that the
 * queue is restored and the interval is read from the loaded config.
 */
package com.telmezo.android.renvolix.common.network.monitor

import com.telmezo.android.renvolix.common.account.AccountManager
import android.content.SharedPreferences
import android.text.TextUtils
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.LogReportManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.data.bean.LogConfig
import com.telmezo.android.renvolix.data.bean.MonitorReportData
import com.telmezo.android.renvolix.data.repository.MonitorDataRepository
import com.telmezo.android.renvolix.utils.DeviceHardware
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.PriorityLevel
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.toJsonString
import schedulers.IoScheduler
import cache.CacheManager
import cachestrategy.CacheStrategies
import console.ConsoleLog
import logging.Logger2
import mainthread.MainScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import okhttp3.Request
import okhttp3.Response
import okio.ByteString.Companion.encodeUtf8
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

object ApiMonitor {
    private var monitorDisposable: Disposable? = null

    /**
     * A non-immediate save runs only if at least 10 items were added since the last snapshot, or
     * if at least 10000 ms have passed since it.
     */
    private const val MIN_SAVE_COUNT_INTERVAL = 10
    private const val MIN_SAVE_TIME_INTERVAL = 10000

    /**
     * True while an upload is in flight. trySendMonitorItemList returns early while it is set, and
     * both upload callbacks clear it.
     */
    @Volatile
    private var mIsSendingLog: Boolean = false

    /**
     * Together with pendingImmediateSave, lets only one save run at a time while still remembering
     * an immediate save requested during it.
     */
    @Volatile
    private var isSavingData: Boolean = false

    @Volatile
    private var pendingImmediateSave: Boolean = false

    /**
     * Set by init. addReport sends nothing until it is true.
     */
    private var mIsStart: Boolean = false

    /**
     * Starts as a default config so that disableReport, onceMaxCount and the interval have a value
     * before loadConfig. setConfig never replaces it with null.
     */
    private var mMonitorConfig: MonitorConfig? = MonitorConfig()

    /**
     * Thread-safe queue written by callers, by the repository load and by a failed upload, and
     * drained by trySendMonitorItemList.
     */
    private val mMonitorDataItemList = ConcurrentLinkedQueue<MonitorData>()

    /**
     * Queue size and wall-clock time captured when the last snapshot save started. The count can
     * exceed the current size after an upload drains the queue.
     */
    private var mLastSaveCount = 0
    private var mLastSaveTime = 0L

    /**
     * Caches the matched sample rule per URL key and is emptied by setConfig. Keys with no
     * matching rule are not stored, so they are matched again on every call.
     */
    private val mUrlSampleRatioMap = ConcurrentHashMap<String, SampleRatioInfo>(64)

    /**
     * A non-zero errorcode marks a failed call. handleResponse uses -1 when the body could not be
     * parsed.
     */
    class Result(val errorcode: Int = 0, val errorMessage: String?, val errorClassName: String? = null)

    /**
     * Calls are not recorded when the device udid is in this set.
     */
    private val blackDeviceSet = setOf(
        "6751347794620453186",
        "6923440297329041805",
        "6905637502391165261"
    )

    /**
     * loadConfig completes before returning, while the stored queue is restored asynchronously.
     */
    suspend fun init() {
        mIsStart = true
        DebugLog.log(Logger2.tag("launch_task"), "apimonitor init...")
        loadConfig()
        loadMonitorDataInternal()
    }

    /**
     * The interval is read once, when the subscription is made, so a new pollingInterval only
     * takes effect when start is called again. Disposing the old subscription keeps repeated calls
     * from stacking timers. Ticks while the app is in the background are skipped, and the queue
     * waits for the next tick.
     */
    suspend fun start() {
        monitorDisposable?.disposeSubscriptionIfActive()
        monitorDisposable = Observable.interval(sendLogIntervalInSeconds.toLong(), TimeUnit.SECONDS)
                .subscribeOn(IoScheduler.computation())
                .subscribe(
                        {
                            if (App.isForeground) {
                                trySendMonitorItemList()
                            }
                        },
                        {
                            it.printStackTrace()
                        })
        DebugLog.logInfo("ApiMonitor start")
    }

    private val preference: SharedPreferences by lazy { StoragePrefs.monitorPrefs }

    fun loadConfig() {
        try {
            // Reads the response that updateConfig writes under the same key. The key string must
            // match in all three places.
            val result = CacheManager.getDefault().load<HttpResponse<LogConfig>>("/service/app_log/config/", object : TypeToken<HttpResponse<LogConfig>>() {}.type)
            result?.data?.data?.let {
                setConfig(it.monitor)
                LogReportManager.updateConfig(it.event)
            }
        } catch (e: Exception) {
            // Any failure here, whether in loading or in applying the config, drops the cached
            // entry, so the next load starts empty instead of failing again.
            CacheManager.getDefault().remove("/service/app_log/config/")
        }
    }

    /**
     * The filter lets a result through only when it has a monitor section whose Gson JSON has a
     * different MD5 from the current config. An unchanged config therefore does not clear the
     * sample cache or update LogReportManager. The result is applied on the main thread.
     */
    fun updateConfig() {
        val strategy = CacheStrategies.onlyRemote()
        HttpManager.api.getLogConfig(ServerConfig.udid, AccountManager.instance.getCurrentUid())
                .map { it.body() }
                .compose(CacheManager.getDefault().transformer("/service/app_log/config/", object : TypeToken<HttpResponse<LogConfig>>() {}.type, strategy))
                .subscribeOn(IoScheduler.io())
                .filter { result ->
                    val monitor = result.data?.data?.monitor
                    if (monitor != null) {
                        // 只有配置内容变化时才继续处理
                        val oldMd5 = GsonUtils.gson().toJson(mMonitorConfig).encodeUtf8().md5().hex()
                        val newMd5 = GsonUtils.gson().toJson(result.data?.data?.monitor).encodeUtf8().md5().hex()
                        val isDiff = oldMd5 != newMd5
                        ConsoleLog.debug("monitor is diff: $isDiff ${result.source}")
                        isDiff
                    } else {
                        ConsoleLog.debug("monitor is same ${result.source}")
                        false
                    }
                }
                .observeOn(MainScheduler.mainThread())
                .subscribe({ result ->
                    ConsoleLog.debug("requestConfig: ${result.source}")
                    setConfig(result.data?.data?.monitor)
                    LogReportManager.updateConfig(result.data?.data?.event)
                    // The response is written to cache explicitly only when the API cache is
                    // disabled and the device level is LOW.
                    if (ConfigManager.xConfig.disableApiCache && DeviceHardware.deviceLevel == PriorityLevel.LOW) {
                        CacheManager.getDefault().save("/service/app_log/config/", result).subscribeOn(IoScheduler.io()).subscribe()
                    }
                }, {
                    it.printStackTrace()
                    if (App.isDebug) {
                        DebugLog.logError("get log config failed. ${it.message}")
                    }
                })
    }

    /**
     * Events with an empty name are dropped. extra is serialised with Gson, so a null map becomes
     * the text "null".
     */
    fun onEvent(url: String, event: String, label: String, extra: HashMap<String, Any>?, timeStamp: Long) {
        if (TextUtils.isEmpty(event)) {
            return
        }
        val item = MonitorData(
                logId = getUUID(),
                timeStamp = timeStamp,
                url = url,
                ac = NetworkManager.netTypeName2,
                isActive = if (App.isForeground) 1 else 0,
                extra = GsonUtils.instance.gson.toJson(extra),
                event = event,
                label = label,
        )
        addMonitorData(item)
    }

    /**
     * A null config is ignored. Clearing the map keeps URL keys matched against the old rules from
     * being reused.
     */
    fun setConfig(config: MonitorConfig?) {
        if (config != null) {
            if (mMonitorConfig != null) {
                mUrlSampleRatioMap.clear()
            }
            mMonitorConfig = config
        }
    }

    /**
     * takeoutResult runs on every path, including the early returns, so each entry in
     * mCallResponseMap is removed once this request is seen. For example, status 200 with a stored
     * Result of errorcode 1001 becomes an api_error carrying that code and message, and status 404
     * is always an error.
     */
    fun addData(requestId: Int, uri: String, statusCode: Int, startTimeStamp: Long, duration: Int, errorClassName: String = "", errorMessage: String? = "", retryTime: String? = null, extra: LinkedHashMap<String, Long>?) {
        if (!NetworkManager.isNetworkAvailable) {
            takeoutResult(requestId)
            return
        }
        var errorCode = 0

        var message: String? = errorMessage
        var clazzName: String = errorClassName

        val udid = ServerConfig.udid
        if (!TextUtils.isEmpty(udid) && blackDeviceSet.contains(udid)) {
            takeoutResult(requestId)
            return
        }
        var addData = statusCode !in 200..299
        takeoutResult(requestId)?.let { callResult ->
            if (callResult.errorcode != 0) {
                errorCode = callResult.errorcode
                message = callResult.errorMessage
                callResult.errorClassName?.let { clazzName = it }
                addData = true
            }
        }

        // Inside this inline run block, each return exits addData itself.
        run {
            // Only errors are suppressed by disableReport. Successes still go through sampling.
            if (addData && disableReport()) {
                return
            }
            val urlKey = getKeyByUri(uri)
            if (TextUtils.isEmpty(urlKey)) {
                return
            }
            val sampleRatioInfo = getSampleRatio(urlKey)
            // A success is recorded only when its URL matches a rule and that rule passes the URL
            // sample, so URLs with no rule are never sampled.
            if (!addData && sampleRatioInfo?.shouldReportURLSample() != true) {
                return
            }
            // Because && binds tighter than ||, a null extra always gives empty metrics. Otherwise
            // metrics are included for errors, for successes passing the metric sample, or when
            // the skip flag is set.
            val metrics = if (!addData && sampleRatioInfo?.shouldReportMetricSample() != true && !ConfigManager.xConfig.threshold.skipApiMonitorReportMetricSample || extra == null) {
                ""
            } else {
                "{\"metrics\":${extra.toJsonString()}}"
            }
            val type = if (addData) {
                "api_error"
            } else {
                "api_sample"
            }
            // For example, retryTime "3" gives "api_error_retry_3". Without a retry, an empty
            // message gives "", and any other message gives the type.
            val methodName = if (!TextUtils.isEmpty(retryTime)) {
                "api_error_retry_$retryTime"
            } else if (TextUtils.isEmpty(message)) {
                ""
            } else {
                type
            }

            val data = MonitorData(getUUID(), statusCode, type, "", duration, NetworkManager.netTypeName2, startTimeStamp, uri, if (App.isForeground) 1 else 0, methodName, message, metrics, clazzName, errorCode)
            DebugLog.log(Logger2.tag("monitor"), data.logString())
            addMonitorData(data)
        }
    }

    /**
     * Manual flush that only works in debug builds after init.
     */
    fun addReport() {
        if (mIsStart && App.isDebug) {
            trySendMonitorItemList()
        }
    }

    /**
     * A random UUID with its dashes removed, giving 32 hex characters.
     */
    fun getUUID(): String {
        return UUID.randomUUID().toString().trim().replace("-", "")
    }

    private fun getKeyByUri(url: String): String {
        val checkArray = url.split('/')
        var index = 0

        val key = StringBuilder()

        for (str in checkArray) {
            if (index < 4) {
                index++
                key.append(str)
                key.append("/")
            }
        }
        // After the loop, index is the smaller of 4 and the segment count. The size check requires
        // at least two segments after the fourth.
        if (key.indexOf("api.") == -1 && checkArray.size > index + 1) {
            key.append(checkArray[index])
            key.append("/")
            val pattern: Pattern = Pattern.compile("(\\.png|\\.jpg|\\.gif|\\.mp4|\\.m4a|\\.zip)")
            val matcher: Matcher = pattern.matcher(checkArray[checkArray.size - 1].lowercase())
            if (matcher.find()) {
                key.append(matcher.group())
            }
        }
        return key.toString()
    }

    fun disableReport(): Boolean {
        return mMonitorConfig?.disableReportError() ?: false
    }

    /**
     * Falls back to 100 items when the value is unset or not positive.
     */
    private val onceMaxCount: Int
        get() {
            return mMonitorConfig?.onceMaxCount?.takeIf { it > 0 }
                    ?: 100
        }

    /**
     * Falls back to 300 seconds when the value is unset or not positive.
     */
    private val sendLogIntervalInSeconds: Int
        get() {
            return mMonitorConfig?.pollingInterval?.takeIf { it > 0 }
                    ?: (5 * 60)
        }

    /**
     * The clear happens now, but stored items are added when the query emits, so items queued in
     * between stay and the restored ones are added after them.
     */
    private fun loadMonitorDataInternal() {
        try {
            mMonitorDataItemList.clear()
            MonitorDataRepository.instance.getAll()
                    .subscribeOn(IoScheduler.io())
                    .subscribe(
                            {
                                mMonitorDataItemList.addAll(it)
                            },
                            {
                                it.printStackTrace()
                            }
                    )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each added item may trigger a throttled save, and reaching onceMaxCount items triggers an
     * upload.
     */
    private fun addMonitorData(data: MonitorData) {
        mMonitorDataItemList.add(data)
        saveMonitorDataItemList(false)
        if (mMonitorDataItemList.size >= onceMaxCount) {
            trySendMonitorItemList()
        }
    }

    /**
     * A save replaces the whole stored table with a snapshot of the queue (deleteAll, then
     * insertAll), so storage mirrors the queue as it was at that moment.
     */
    @Synchronized
    private fun saveMonitorDataItemList(immediately: Boolean) {
        // A save already in progress makes this call a no-op, except that an immediate save is
        // run again once it finishes.
        if (isSavingData) {
            if (immediately) {
                pendingImmediateSave = true
            }
            return
        }
        isSavingData = true
        // For example, size 25 with mLastSaveCount 12 gives 13, which is at least 10, so a save
        // runs. A negative difference after an upload only saves on time or when immediate.
        val shouldSaveByCountInterval = mMonitorDataItemList.size - mLastSaveCount >= MIN_SAVE_COUNT_INTERVAL
        val shouldSaveByTimeInterval = System.currentTimeMillis() - mLastSaveTime >= MIN_SAVE_TIME_INTERVAL
        if (!immediately && !shouldSaveByCountInterval && !shouldSaveByTimeInterval) {
            isSavingData = false
            return
        }

        val itemList = mutableListOf<MonitorData>()
        itemList.addAll(mMonitorDataItemList)
        mLastSaveCount = itemList.size
        mLastSaveTime = System.currentTimeMillis()
        MonitorDataRepository.instance.deleteAll().andThen(
            MonitorDataRepository.instance.insertAll(itemList)
        )
                .subscribeOn(IoScheduler.io())
                .subscribe({
                    // Both the success and error paths call onSaveFinished, so isSavingData is
                    // always released.
                    onSaveFinished()
                }, {
                    it.printStackTrace()
                    onSaveFinished()
                })
    }

    @Synchronized
    private fun onSaveFinished() {
        isSavingData = false
        if (pendingImmediateSave) {
            pendingImmediateSave = false
            saveMonitorDataItemList(true)
        }
    }

    /**
     * The queue is copied and cleared before uploading, so new items build up separately. On
     * success, an immediate save rewrites storage with whatever is queued now, which removes the
     * uploaded items from storage. On failure, the items are re-queued after any newer ones.
     */
    @Synchronized
    private fun trySendMonitorItemList() {
        if (mMonitorDataItemList.isEmpty()) {
            return
        }
        if (mIsSendingLog) {
            return
        }
        mIsSendingLog = true
        val itemList = mutableListOf<MonitorData>()
        itemList.addAll(mMonitorDataItemList)
        mMonitorDataItemList.clear()
        HttpManager.logApi.reportMonitor(MonitorReportData(AppConfig.extraParams, itemList))
                .subscribeOn(IoScheduler.io())
                .subscribe({
                    mIsSendingLog = false

                    //send success, delete data from db
                    saveMonitorDataItemList(true)
                }, {
                    it.printStackTrace()

                    mMonitorDataItemList.addAll(itemList)

                    mIsSendingLog = false
                })
    }

    /**
     * Returns the cached rule for the key, or computes it with calculateSampleRatio and caches it
     * only if a rule matched.
     */
    private fun getSampleRatio(urlKey: String): SampleRatioInfo? {
        var sampleRatioInfo: SampleRatioInfo? = mUrlSampleRatioMap[urlKey]
        if (sampleRatioInfo != null) {
            return sampleRatioInfo
        }
        sampleRatioInfo = calculateSampleRatio(urlKey)
        if(sampleRatioInfo != null){
            mUrlSampleRatioMap[urlKey] = sampleRatioInfo
        }
        return sampleRatioInfo
    }

    /**
     * The first valid rule whose pattern is found in the key wins, so list order matters. The
     * pattern text is used as a regex, wrapped in ".*".
     */
    private fun calculateSampleRatio(urlKey: String): SampleRatioInfo? {
        if (TextUtils.isEmpty(urlKey)) {
            return null
        }
        val sampleRatioInfoList = mMonitorConfig?.sampleRatioInfoList ?: return null
        for (item in sampleRatioInfoList) {
            if (!item.isValid) {
                continue
            }
            val pattern = Pattern.compile(".*${item.pattern}.*")
            val matcher: Matcher = pattern.matcher(urlKey)
            if (matcher.find()) {
                return item
            }
        }
        return null
    }

    private fun validateConfigAndUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        if (mMonitorConfig?.sampleRatioInfoList?.isEmpty() == true) {
            return false
        }
        return true
    }

    private val mCallResponseMap = ConcurrentHashMap<Int, Result>()

    /**
     * Only 200 or 500 responses whose URL contains "api" are inspected. peekBody reads a copy and
     * leaves the body for the real consumer. Results are stored under request.hashCode() * 10 +
     * url.hashCode(), so addData finds one only when its requestId equals that value.
     */
    fun handleResponse(request: Request, response: Response?) {
        val key = request.hashCode() * 10 + request.url.hashCode()

        try {
            if (response == null) {
                return
            }
            if (response.code != 200 && response.code != 500) {
                return
            }

            if (!response.request.url.toString().contains("api")) {
                return
            }
            // At most 300 bytes are peeked, which usually cuts the JSON short, so getSimpleCode
            // closes it.
            val body = response.peekBody(300).string()
            val monitorand = getSimpleCode(body, response)

            val rootElement = JsonParser().parse(monitorand)
            if (rootElement.isJsonObject) {
                val errorCode = rootElement.asJsonObject["err_code"].asInt

                if (errorCode != 0) {
                    val errorMessage: String = rootElement.asJsonObject["err_msg"].asString
                    mCallResponseMap[key] = Result(errorCode, errorMessage)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, such as a non-JSON body or a missing err_code, is stored as -1 together
            // with the exception class name.
            mCallResponseMap[key] = Result(-1, e.message, e.javaClass.simpleName)
        }
    }

    /**
     * Removing the entry means each Result is consumed at most once.
     */
    fun takeoutResult(requestId: Int): Result? {
        return mCallResponseMap.remove(requestId)
    }

    /**
     * Closes a truncated body. For example, {"err_code":5,"err_msg":"bad","data":{… becomes
     * {"err_code":5,"err_msg":"bad","data":{}}. Without a data field,
     * {"err_code":5,"err_msg":"bad",… is cut at the quote ending bad and becomes
     * {"err_code":5,"err_msg":"bad"}.
     */
    private fun getSimpleCode(body: String, response: Response): String {
        try {
            // 裁剪为 data 字段之前（或 err_msg 字段结束处）的内容，得到体积小的 json
            val pos = body.indexOf("\"data\"")
            // A data field found before index 10 cannot follow err_code, so that case falls
            // through to the err_msg handling.
            if (pos >= 10) {
                return body.substring(0, pos) + "\"data\":{}}"
            }
            val posMsg = body.indexOf("\"err_msg\"")
            if (posMsg > 0) {
                val posEndComma = body.indexOf("\",", posMsg)
                if (posEndComma > -1) {
                    return body.substring(0, posEndComma) + "\"}"
                }
                val posEndCurly = body.indexOf("}", posMsg)
                if (posEndCurly > -1) {
                    return body.substring(0, posEndCurly) + "}"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 纯文本或者不符合要求的 json，改为尝试读取完整内容
        return response.peekBody(1024 * 1024L).string()
    }
}
