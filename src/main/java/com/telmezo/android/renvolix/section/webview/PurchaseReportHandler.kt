/*
 * Handles a purchase report from the web page. It checks the required fields, then sends the
 * purchase to the analytics tracker, to Firebase as a "purchase" event, and to the app log. When
 * ServerConfig.isWithinPeriodIfNew(30) is true, extra Firebase events chosen by the purchase value
 * are also launched in a coroutine. A missing field or a value that doesn't parse ends the call
 * early with nothing reported, and no path invokes the callback.
 */
package com.telmezo.android.renvolix.section.webview

import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.FirebaseTracker
import com.telmezo.android.renvolix.jsbridge.JsResult
import com.telmezo.android.renvolix.utils.launchCoroutine

object PurchaseReportHandler : Function2<Map<String, *>?, (JsResult) -> Unit, Unit> {
    override fun invoke(map: Map<String, *>?, callback: (JsResult) -> Unit) {
        // transaction_id, currency and affiliation are required; a null map or any missing key
        // returns before anything is reported.
        val transactionId = map?.get("transaction_id")?.toString() ?: return
        val currency = map["currency"]?.toString() ?: return
        val affiliation = map["affiliation"]?.toString() ?: return
        // "value" has to parse as a number; the raw string is what gets reported
        val valueNumberStr = try {
            // Example: "12.50" passes and is kept as the string "12.50"; "abc" or a missing value
            // returns early.
            val str = map["value"]?.toString() ?: return
            str.toDoubleOrNull() ?: return
            map["value"]?.toString() ?: "0"
        } catch (e: Exception) {
            return
        }
        // This cannot throw, because the same string has already parsed above.
        val valueNumber = valueNumberStr.toDouble()
        // item_id is optional and falls back to an empty string.
        val item_id = map["item_id"]?.toString() ?: ""
        AnalyticsTracker.instance.trackWebPurchase(valueNumberStr, item_id, currency)

        FirebaseTracker.instance.logEventWithParams("purchase",
            PurchaseEventParams(
                transactionId,
                currency,
                affiliation,
                valueNumber,
                item_id,
            )
        )
        // The extra events are sent only under this condition and run asynchronously, so they may
        // go out after the app log entry below.
        if (ServerConfig.isWithinPeriodIfNew(30)) {
            launchCoroutine {
                // Both bounds are inclusive, so 500 and 10000 take this branch and 10000.01 takes
                // the next. Values under 500 get neither pair but still get the repeated events
                // below.
                if (valueNumber in 500.0..10000.0) {
                    FirebaseTracker.instance.logEventWithParams(
                        "purchase_500_1w_fivefold",
                        PurchaseParamsTimes5(
                            transactionId,
                            currency,
                            affiliation,
                            valueNumber,
                            item_id,
                        )
                    )
                    FirebaseTracker.instance.logEventWithParams(
                        "purchase_500_1w_tenfold",
                        PurchaseParamsTimes10(
                            transactionId,
                            currency,
                            affiliation,
                            valueNumber,
                            item_id,
                        )
                    )
                } else if (valueNumber > 10000.0) {
                    FirebaseTracker.instance.logEventWithParams(
                        "purchase_1w_double", PurchaseParamsTimes2(
                            transactionId,
                            currency,
                            affiliation,
                            valueNumber,
                            item_id,
                        )
                    )
                    FirebaseTracker.instance.logEventWithParams(
                        "purchase_1w_fivefold",
                        PurchaseParamsTimes5Alt(
                            transactionId,
                            currency,
                            affiliation,
                            valueNumber,
                            item_id,
                        )
                    )
                }
                // For every purchase inside the period, whatever its value, this event is logged
                // 20 times and the next one 100 times.
                repeat(20) {
                    FirebaseTracker.instance.logEventWithParams(
                        "purchase_20times", PurchaseParamsTimes1(
                            transactionId,
                            currency,
                            affiliation,
                            valueNumber,
                            item_id,
                        )
                    )
                }
                repeat(100) {
                    FirebaseTracker.instance.logEventWithParams(
                        "purchase_100times",
                        PurchaseParamsTimes1Alt(
                            transactionId,
                            currency,
                            affiliation,
                            valueNumber,
                            item_id,
                        )
                    )
                }
            }

        }
        // The value is logged from the parsed Double, so "100" from the page is recorded as
        // "100.0".
        AppLog.logEvent(
            "web_purchase",
            "report",
            mapOf(
                "transaction_id" to transactionId,
                "currency" to currency,
                "affiliation" to affiliation,
                "item_id" to item_id,
                "value" to valueNumber.toString()
            )
        )
    }
}
