/*
 * Wraps the AppsFlyer SDK and mirrors its events to AppLog and, optionally, Firebase.
 * initAppsFlyer configures the SDK, subscribes a deep-link listener, registers a conversion
 * listener and stores the AppsFlyer UID in AppConfig. start and stop2 switch tracking on and off,
 * guarded by the in-memory started flag. Deep-link results, and conversion data on a first launch,
 * are turned into parameter strings for DeeplinkManager. Every conversion payload that is read
 * without an exception is also posted to the server by postAfReport, whose response is published
 * on responseLiveData and can switch later posts off through stopReport.
 */
package com.telmezo.android.renvolix.common.log

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.appConfigPrefs
import com.telmezo.android.renvolix.common.storage.applyPut
import com.telmezo.android.renvolix.data.bean.AFReport
import com.telmezo.android.renvolix.data.bean.AFResponse
import com.telmezo.android.renvolix.section.main.DeeplinkManager
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import logging.Logger2
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Single process-wide instance; every flag below lives only in memory and starts over when the
 * process restarts.
 */
object AppsFlyerLogger {
    /** The object itself, for the callers that write AppsFlyerLogger.instance. */
    val instance: AppsFlyerLogger
        get() = this

    /**
     * Set by start and cleared by stop2, so a second start without a stop2 in between does
     * nothing.
     */
    private var started = false
    /**
     * Set once and never cleared, so "App Start" is logged at most once per process, even across
     * stop2 and start cycles.
     */
    private var appStartLogged = false

    /**
     * Created on first access; each successful report response is posted here with postValue, so
     * observers receive it on the main thread.
     */
    val responseLiveData by lazy {
        MutableLiveData<AFResponse>()
    }
    // 是否阻止提交af上报
    private var stopReport = false


    /**
     * Only a FOUND status gets past the when; NOT_FOUND and ERROR are logged and dropped, and any
     * exception thrown while reading the link is caught and logged.
     */
    private fun handleDeepLinkResult(deepLinkResult: DeepLinkResult) {
        Logger2.tag("deeplink").logMessage("AppsFlyer DeepLinkListener callback $deepLinkResult ${Thread.currentThread().name}")
        when (deepLinkResult.status) {
            DeepLinkResult.Status.NOT_FOUND -> {
                Logger2.tag("deeplink").logMessage("AppsFlyer Deep link not found")
                return
            }
            DeepLinkResult.Status.ERROR -> {
                Logger2.tag("deeplink").logMessage("AppsFlyer There was an error getting Deep Link data: " + deepLinkResult.error)
                return
            }
            else -> {}
        }
        val deepLink = deepLinkResult.deepLink
        try {
            val deepLinkStr = deepLink?.deepLinkValue
            val isDeferred = deepLink?.isDeferred
            Logger2.tag("deeplink").logMessage("AppsFlyer ,The DeepLink data is: " + deepLink + " \nThe deep_link_value is: " + deepLinkStr + " \nisDeferred:" + isDeferred)
            val deepLinkValue = deepLink?.deepLinkValue
            // A null or empty deep_link_value neither updates DeeplinkManager nor records an
            // event.
            if (deepLink != null && deepLinkValue != null && deepLinkValue.isNotEmpty()) {
                val sb = StringBuilder().apply {
                    DeeplinkManager.appendParam(this, "deep_link_value", deepLink.deepLinkValue)
                }
                // The refer value tells this listener path apart from the conversion path, which
                // passes "dl_appsflyer_conversion".
                DeeplinkManager.instance.updateDeeplinkIfNecessary(sb.toString(), hashMapOf("refer" to "dl_appsflyer_listener"))
                AppLog.recordEvent("appsflyer", "deeplink_success", sb.toString(),
                        hashMapOf("campaign" to "${deepLink.campaign}",
                                "media_source" to "${deepLink.mediaSource}",
                                "is_deferred" to "${deepLink.isDeferred}"))
            }
        } catch (e: Exception) {
            Logger2.tag("deeplink").logMessage("AppsFlyer ,DeepLink data came back null ${e.message}")
        }
    }

    /**
     * The label is stored under the event name after the extras are copied, so it overrides an
     * extra with that key: event "buy", label "vip", extra {a=1} sends {a=1, buy=vip}, while a
     * null label sends only the extras. Firebase receives only the event name.
     */
    fun logEventWithExtra(event: String, label: String?, extra: HashMap<String, String>?, sendToFirebase: Boolean = true) {
        val values = HashMap<String, String>()
        val appLogValues = HashMap<String, String>()
        extra?.let {
            values.putAll(extra)
            appLogValues.putAll(extra)
        }
        label?.let {
            values[event] = label
            appLogValues[event] = label
        }
        AppsFlyerLib.getInstance().logEvent(App.context, event, values)
        if (sendToFirebase) {
            FirebaseTracker.logEvent(event)
        }

        AppLog.logEvent("af", event, appLogValues)
        logDebug("AFLogger $event $values")
    }

    /**
     * AppsFlyer gets the event with no values, and AppLog records it as a label event under "af".
     */
    fun logEventSimple(event: String, sendToFirebase: Boolean = true) {
        AppsFlyerLib.getInstance().logEvent(App.context, event, null)
        if (sendToFirebase) {
            FirebaseTracker.logEvent(event)
        }
        AppLog.logLabelEvent("af", event)
        logDebug("AFLogger $event")
    }

    @SuppressLint("CheckResult")
    private fun postAfReport(params: HashMap<String, String>) {
        if (stopReport) return
        HttpManager.api.afReport(AFReport(data = params)).unwrapOnMainThread().subscribe({
            stopReport = it.stopReport ?: false
            responseLiveData.postValue(it)
            Logger2.tag("af_report").logMessage("report af success")
        }, {
            Logger2.tag("af_report").logError(it, "report af fail")
        })
    }
    /**
     * Every setting is applied before init, and the deep-link subscription is made with an
     * 8-second timeout (8000 ms).
     */
    @SuppressLint("HardwareIds")
    fun initAppsFlyer() {
        Logger2.tag("AppsFlyer").d("init AppsFlyer")
        val appsflyer = AppsFlyerLib.getInstance()
        // Asks the SDK to hold back launch data until a customer user id is supplied, which
        // setCustomerUserId2 does.
        appsflyer.waitForCustomerUserId(true)
        // Automatic Android ID collection is off, and the value read from Settings.Secure is
        // handed over explicitly below when it is not null.
        appsflyer.setCollectAndroidID(false)
        appsflyer.setCollectIMEI(false)
        appsflyer.setDebugLog(App.isDebug)
        val androidId = Settings.Secure.getString(App.context.contentResolver,
                Settings.Secure.ANDROID_ID)
        androidId?.let {
            appsflyer.setAndroidIdData(it)
        }
        if (App.isDebug) {
            // In debug builds a zero minimum gap lets every launch count as a new session.
            appsflyer.setMinTimeBetweenSessions(0)
        }
        appsflyer.setAppInviteOneLink("YOUR_ONELINK_ID")
        appsflyer.subscribeForDeepLink(deepLinkListener, TimeUnit.SECONDS.toMillis(8))

        AppLog.logEventValue("appsflyer", "init", "AppsFlyer DeepLink")
        appsflyer.init(App.context.getString(R.string.AF_DEV_KEY),
                object : AppsFlyerConversionListener {

                    override fun onAttributionFailure(error: String?) {

                    }

                    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {

                    }

                    // conversionReceived is set even when the data is null. Null values are
                    // dropped and the rest become strings. Only on a first launch are af_dp and
                    // deep_link_value joined into a deep link; when neither is present, the
                    // campaign goes to initGoogleDeeplink instead, so {is_first_launch=true,
                    // campaign=x} calls initGoogleDeeplink("x").
                    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                        conversionReceived = true
                        if (conversionData != null) {
                            Logger2.tag("deeplink").logMessage("AppsFlyer,DeepLink,onConversionDataSuccess,$conversionData")
                            try {
                                val params = HashMap<String, String>()
                                for ((key, value) in conversionData) {
                                    value?.let {
                                        params[key] = value.toString()
                                    }
                                }
                                // The check is against the text "true" because every value was
                                // turned into a string above, and a Boolean true prints as "true".
                                if ("true" == params["is_first_launch"]) {
                                    val sb = StringBuilder()
                                    params["af_dp"]?.let {
                                        DeeplinkManager.appendParam(sb, "af_dp", it)
                                    }
                                    params["deep_link_value"]?.let {
                                        DeeplinkManager.appendParam(sb, "deep_link_value", it)
                                    }
                                    if (sb.isNotEmpty()) {
                                        DeeplinkManager.instance.updateDeeplinkIfNecessary(sb.toString(), hashMapOf("refer" to "dl_appsflyer_conversion"))
                                        AppLog.logValueEvent("appsflyer", "gcd_deeplink_success", sb.toString())
                                    } else {
                                        params["campaign"]?.let {
                                            DeeplinkManager.instance.initGoogleDeeplink(it)
                                        }
                                    }
                                }
                                // The logging and the report run for every payload, first launch
                                // or not.
                                AppLog.logEvent("appsflyer", "gcd_success", params)
                                postAfReport(params)
                            } catch (e: Exception) {
                                AppLog.logValueEvent("appsflyer", "gcd_success_error", "${e.message}")
                            }
                        }
                    }

                    override fun onConversionDataFail(error: String?) {
                        // A null or empty error message is not logged.
                        if (!error.isNullOrEmpty()) {
                            AppLog.logEvent("appsflyer", "gcd_error", hashMapOf("err_desc" to error))
                        }
                    }
                }, App.context)
        // Stored in AppConfig as appsflyer_id; a null UID is skipped.
        val afid = appsflyer.getAppsFlyerUID(App.context);
        afid?.let {
            AppConfig.getInstance(App.context).putParam("appsflyer_id", it)
        }
    }

    /**
     * Does nothing when the SDK already holds this id. When it equals the id stored last time, the
     * id is only set. Otherwise a session is logged with it, and it is saved as the new last id.
     */
    fun setCustomerUserId2(id: String) {
        val lastUserId = appConfigPrefs.getString("app_config_af_last_cuid", null)
        if (AppsFlyerProperties.getInstance().getString("AppUserId") != id) {
            if (lastUserId == id) {
                AppsFlyerLib.getInstance().setCustomerUserId(id)
            } else {
                AppsFlyerLib.getInstance().setCustomerIdAndLogSession(id, App.context)
                appConfigPrefs.applyPut {
                    putString("app_config_af_last_cuid", id)
                }
            }
        }
    }

    fun start(ctx: Context) {
        if (started) return
        started = true
        val appsflyer = AppsFlyerLib.getInstance()
        // stop(false) lifts any earlier stop2 before the SDK is started again.
        appsflyer.stop(false, ctx)
        appsflyer.start(ctx, App.context.getString(R.string.AF_DEV_KEY))
        if (!appStartLogged) {
            appStartLogged = true
            // Two maps are kept because AppsFlyer takes Any? values while AppLog takes strings;
            // both carry the same language and country, such as "en" and "US".
            val values = HashMap<String, Any?>()
            val appLogVal = HashMap<String, String>()

            values["Language"] = Locale.getDefault().language
            appLogVal["Language"] = Locale.getDefault().language

            values["Region"] = Locale.getDefault().country
            appLogVal["Region"] = Locale.getDefault().country

            appsflyer.logEvent(App.context, "App Start", values)
            AppLog.logEvent("af", "App Start", appLogVal)
        }
    }

    /**
     * Does nothing unless started, so a second call is harmless; clearing started lets a later
     * start run again, but without logging App Start again.
     */
    fun stop2(ctx: Context) {
        if (started) {
            started = false
            // Passing true stops tracking until start resumes it.
            AppsFlyerLib.getInstance().stop(true, ctx)
        }
    }

    /**
     * Built when the object is initialised, so it exists before initAppsFlyer can be called.
     */
    private val deepLinkListener = DeepLinkListener { handleDeepLinkResult(it) }

    // 是否收到了appsflyer激活回调
    var conversionReceived = false

    /**
     * Always sends to Firebase as well.
     */
    fun reportEvent(event: String) = logEventSimple(event)

    val isConversionReceived: Boolean
        get() = conversionReceived
}
