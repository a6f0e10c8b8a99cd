/*
 * Sends app events, purchases and subscription events to the Facebook SDK, and handles its
 * deferred app link at startup. initialize starts the deferred link fetch and turns on SDK debug
 * logging in debug builds. All event methods go through one AppEventsLogger, created from
 * App.context the first time an event is logged. A deferred link URL is passed to DeeplinkManager
 * and also reported to the backend through HttpManager. Prices are read leniently: a missing
 * price, or one that fails to convert, is logged as 0.0 instead of dropping the event.
 */
package com.telmezo.android.renvolix.common.log

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.data.bean.FacebookReport
import com.telmezo.android.renvolix.section.main.DeeplinkManager
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import timber.log.Timber
import java.math.BigDecimal
import java.util.Currency

object FacebookLogger {

    /**
     * Starts the deferred link fetch first, then sets SDK debug mode from App.isDebug; the
     * APP_EVENTS logging behavior is added only in debug builds.
     */
    suspend fun initialize(context: Context) {
        initDeepLink(context)
        FacebookSdk.setIsDebugEnabled(App.isDebug)
        if (App.isDebug) {
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        }
    }

    /**
     * The logger is built on the first access of logger, so App.context must be set before any
     * event method runs; Kotlin's default lazy is synchronized, so concurrent first calls still
     * create one logger.
     */
    private val loggerLazy = lazy(FacebookLoggerInitializer)

    private object FacebookLoggerInitializer : () -> AppEventsLogger {
        override fun invoke(): AppEventsLogger = AppEventsLogger.newLogger(App.context)
    }

    private val logger: AppEventsLogger by loggerLazy

    /**
     * Forwards to logEvent2; both log only the event name, with no parameters or value.
     */
    fun logEvent(event: String) = logEvent2(event)

    fun logEvent2(event: String) {
        logger.logEvent(event)
    }

    fun logEventWithBundle(event: String, bundle: Bundle) {
        logger.logEvent(event, bundle)
    }

    /**
     * value becomes the event's numeric value and bundle its parameters; logSubscription reports
     * prices this way.
     */
    fun logEventWithValue(event: String, value: Double, bundle: Bundle) {
        logger.logEvent(event, value, bundle)
    }


    fun initDeepLink(context: Context) {
        // On a device reporting exactly this model string, no deferred link is fetched at all.
        if (Build.MODEL == "Jelly-Pro") {
            return
        }

        try {
            DebugLog.logTagged(Timber.tag("deeplink"), "Facebook,DeepLink,init")
            // The callback runs asynchronously; a null result or a missing target URI gives a null
            // url, and then nothing else happens.
            AppLinkData.fetchDeferredAppLinkData(context) {
                val url = it?.targetUri?.toString()
                DebugLog.logTagged(Timber.tag("facebook_report"), "url $url")
                if (!url.isNullOrEmpty()) {
                    DebugLog.logTagged(Timber.tag("deeplink"), "Facebook,DeepLink, callback success, $url")
                    // The refer entry marks this link as coming from the Facebook launch path;
                    // updateDeeplinkIfNecessary decides whether it is used.
                    DeeplinkManager.instance.updateDeeplinkIfNecessary(
                        url,
                        hashMapOf("refer" to "dl_facebook_launch")
                    )
                    // The report result only affects logging: success and failure each write one
                    // debug line, and the link has already been handed to DeeplinkManager.
                    HttpManager.api.facebookReport(FacebookReport(data = url))
                        .unwrapOnMainThread()
                        .subscribe({
                            DebugLog.logTagged(Timber.tag("facebook_report"), "facebook report success")
                        }) {
                            DebugLog.logTagged(Timber.tag("facebook_report"), "facebook report fail")
                        }
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown while starting the fetch land here; errors raised later
            // inside the async callback are outside this try.
            DebugLog.logTaggedThrowable(Timber.tag("facebook_applink"), e)
        }
    }

    /**
     * A null consumable still logs a purchase, with an empty bundle, price 0.0 and currency JPY.
     */
    fun logPurchase(consumable: Consumable?) {
        val params = Bundle()
        if (consumable != null) {
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, consumable.type.toString())
            params.putString(
                AppEventsConstants.EVENT_PARAM_CONTENT_ID, consumable.productId?:""
            )
        }
        // If the conversion throws, the price falls back to 0.0 rather than skipping the purchase
        // event.
        val price: Double = try {
            consumable?.discountPrice?.toDouble() ?: 0.0
        } catch (e: Exception) {
            0.0
        }
        val priceBigDecimal = BigDecimal.valueOf(price)
        val currencyStr = consumable?.currencyCode ?: "JPY"
        // Currency.getInstance takes an ISO 4217 code, so currencyCode must hold one.
        val currency = Currency.getInstance(currencyStr)
        logger.logPurchase(priceBigDecimal, currency, params)
    }


    /**
     * Does nothing for a null product; a missing id, currency or duration is sent as an empty
     * string. on_trial comes from product.state, while the event chosen below comes from the
     * separate paymentState argument.
     */
    fun logSubscription(product: BillingProduct?, paymentState: Int?) {
        product ?: return
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, product.id ?: "")
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, product.currencyCode ?: "")
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, product.duration ?: "")
        params.putString("on_trial", (product.state == 2).toString())

        // payment state 2 marks a free trial
        if (paymentState != 2) {
            // A null paymentState also takes this branch, so it is logged as Subscribe with the
            // discount price as its value.
            val price: Double = try {
                product.discountPrice?.toDouble() ?: 0.0
            } catch (e: Exception) {
                0.0
            }
            logEventWithValue("Subscribe", price, params)
        } else {
            // A trial reports the standard price, not the discount price, as the StartTrial value;
            // a conversion failure gives 0.0.
            val price: Double = try {
                product.standardPrice?.toDouble() ?: 0.0
            } catch (e: Exception) {
                0.0
            }
            logEventWithValue("StartTrial", price, params)
        }
    }
}
