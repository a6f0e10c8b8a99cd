/*
 * Sends analytics events for user milestones and purchases. Most reporters pass a fixed event name
 * to EventTracker with purpose 2, and several of them depend on ServerConfig.isWithinPeriodOf.
 * THRESHOLD is the period for the counted, tenfold and purchase events, and 1 is the period for
 * the first-day publish. The two purchase reporters turn the price into a Double, then inside
 * launchCoroutine send a base event, price-band events with multiplied values and repeated events
 * to FirebaseTracker. reportKtvStayDuration keeps a running total in PreferenceStore, logs each
 * threshold that total has reached, and then saves the total back.
 */
package com.telmezo.android.renvolix.common.log

import com.google.firebase.analytics.FirebaseAnalytics
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.Consumable
import com.telmezo.android.renvolix.utils.launchCoroutine

/**
 * Holds only constants; the single piece of persisted state is the stay-duration total kept in
 * PreferenceStore by reportKtvStayDuration.
 */
object FirebaseLogger {
    // 追加Firebaseイベントは以下
    private const val THRESHOLD = 30

    /**
     * コメントまたはチャットした時
     */
    fun reportCommentorChat() {
        // The event name and screen name are the same string here, and every EventTracker call in
        // this object follows that pattern.
        EventTracker.logEvent(
            purpose = 2,
            eventName = "FB_Commentorchat_1",
            screenName = "FB_Commentorchat_1"
        )
    }

    /**
     * フォローした時
     */
    fun reportFollow() {
        EventTracker.logEvent(
            purpose = 2,
            eventName = "FB_Follow_1",
            screenName = "FB_Follow_1"
        )
    }

    /**
     * 新規ユーザーが初日に歌うをクリックした時
     */
    fun reportFirstDayClickSinging() {
        EventTracker.logEvent(
            purpose = 2,
            eventName = "newuser_firstday_click_singing_lite",
            screenName = "newuser_firstday_click_singing_lite"
        )
    }

    /** An MV was published: the first-day publish (within the install's first day) and the publish count. */
    fun onPublishSuccess() {
        // isWithinPeriodOf(1) decides only the first-day event; the publish-count report below
        // runs on every call whatever this check returns.
        if (ServerConfig.isWithinPeriodOf(1)) {
            reportFirstDayPublish()
        }
        // The count of 2 and the THRESHOLD period condition are applied inside reportPublish2, not
        // here.
        reportPublish2()
    }

    /**
     * 新規ユーザーが初日に投稿した時
     */
    fun reportFirstDayPublish() {
        // onPublishSuccess calls this only when isWithinPeriodOf(1) holds, but the function itself
        // checks nothing, so a direct call logs the event unconditionally.
        EventTracker.logEvent(
            purpose = 2,
            eventName = "newuser_firstday_pubulish_1",
            screenName = "newuser_firstday_pubulish_1"
        )
    }

    /**
     * 新規ユーザーが初日に300秒歌った時
     */
    fun reportFirstDaySing300Seconds() {
        // This function only logs: it checks neither the sung duration nor the first day, so the
        // caller must apply both conditions.
        EventTracker.logEvent(
            purpose = 2,
            eventName = "newuser_firstday_sing_300second",
            screenName = "newuser_firstday_sing_300second"
        )
    }

    /**
     * 新規ユーザーが初日に800秒歌った時
     */
    fun reportFirstDaySing800Seconds() {
        // Like the 300 version, it performs no duration or period check of its own.
        EventTracker.logEvent(
            purpose = 2,
            eventName = "newuser_firstday_sing_800second",
            screenName = "newuser_firstday_sing_800second"
        )
    }

    /**
     * 視聴数が10回になったとき
     */
    fun reportBrowse10Mv() {
        // The function keeps no counter itself; it passes count = 10 to logEventWithCount.
        EventTracker.logEventWithCount(
            purpose = 2,
            count = 10,
            eventName = "FB_browse_10mv",
            screenName = "FB_browse_10mv"
        )
    }

    /**
     * 歌ってみる投稿数が２になった場合
     */
    fun reportPublish2() {
        //30日以内を条件にする
        EventTracker.logEventWithConditionAndCount(
            purpose = 2,
            eventName = "FB_publish_2",
            count = 2,
            screenName = "FB_publish_2",
            10,
            tenFoldEventName = "FB_publish_2_tenfold"
        ) {
            // The condition lambda evaluates to the result of isWithinPeriodOf(THRESHOLD), and the
            // if/else only maps it to the same Boolean; the positional 10 fills the parameter that
            // follows screenName in this call, alongside tenFoldEventName.
            if (ServerConfig.isWithinPeriodOf(THRESHOLD)) {
                // Reached while the THRESHOLD period check passes.
                true
            } else {
                // Reached once the THRESHOLD period check fails.
                false
            }
        }
    }

    /**
     * 消費型アイテムの購入が成功した時
     */
    fun reportConsumablePurchaseSuccess(consumable: Consumable?, orderId: String?) {

        // A null consumable or a null productId ends the call with nothing logged.
        consumable ?: return
        consumable.productId ?: return
        //30日以内を条件にする
        ServerConfig.isWithinPeriodOf(THRESHOLD).not() && return

        // All logging is wrapped in launchCoroutine. The null checks and the period check run
        // before it, in the calling code. The period check returns when
        // isWithinPeriodOf(THRESHOLD) is false, because `&& return` runs the return only when the
        // negated check is true.
        launchCoroutine {
            // A null discountPrice gives 0.0, and any exception thrown by the conversion also
            // gives 0.0. A bad price therefore still sends the base and repeated events, with
            // value 0.0, and skips both price bands.
            val value = try {
                consumable.discountPrice?.toDouble() ?: 0.0
            } catch (e: Exception) {
                0.0
            }
            // Base event, sent once for every purchase that passes the checks, carrying the
            // unmultiplied value.
            FirebaseTracker.logEvent(
                eventName = "In_app_purchase_2",
                bundle = {
                    if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                        // Parameters are added only when firebaseAdditionalPurchasePriceReport is
                        // on; otherwise this block adds none. TRANSACTION_ID is also left out
                        // whenever orderId is null.
                        orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                        param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                        param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                        // VALUE is the Double computed above, paired with the fixed CURRENCY and
                        // AFFILIATION strings.
                        param(FirebaseAnalytics.Param.VALUE, value)
                        // productId was checked non-null at the top; the let adds ITEM_ID only if
                        // it is still non-null when the bundle is built.
                        consumable.productId?.let { param(FirebaseAnalytics.Param.ITEM_ID, it) }
                    }
                }
            )
            // The range includes both ends, so 500.0 and 10000.0 fall in this band. For example, a
            // value of 1200.0 is sent as 6000.0 in the fivefold event and as 12000.0 in the
            // tenfold event. Values below 500, including the 0.0 fallback, trigger neither band.
            if (value in 500.0..10000.0) {
                FirebaseTracker.logEvent(
                    eventName = "In_app_purchase_500_1w_fivefold",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value * 5)
                            consumable.productId?.let { param(FirebaseAnalytics.Param.ITEM_ID, it) }
                        }
                    }
                )
                FirebaseTracker.logEvent(
                    eventName = "In_app_purchase_500_1w_tenfold",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value * 10)
                            consumable.productId?.let { param(FirebaseAnalytics.Param.ITEM_ID, it) }
                        }
                    }
                )
            } else if (value > 10000) {
                // Reached only for values above 10000, because 10000.0 itself belongs to the first
                // band; a value of 12000.0 is sent as 24000.0 here and as 60000.0 in the fivefold
                // event.
                FirebaseTracker.logEvent(
                    eventName = "In_app_purchase_1w_double",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value * 2)
                            consumable.productId?.let { param(FirebaseAnalytics.Param.ITEM_ID, it) }
                        }
                    }
                )
                FirebaseTracker.logEvent(
                    eventName = "In_app_purchase_1w_fivefold",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value * 5)
                            consumable.productId?.let { param(FirebaseAnalytics.Param.ITEM_ID, it) }
                        }
                    }
                )
            }
            (1..20).forEach { _ ->
                FirebaseTracker.logEvent(
                    eventName = "in_app_purchase_20times",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            // This bundle is built once per iteration, so in_app_purchase_20times
                            // is sent 20 times with the same unmultiplied value. The next loop
                            // does the same 100 times for in_app_purchase_100times.
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value)
                            consumable.productId?.let { param(FirebaseAnalytics.Param.ITEM_ID, it) }
                        }
                    }
                )
            }
            (1..100).forEach { _ ->
                FirebaseTracker.logEvent(
                    eventName = "in_app_purchase_100times",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value)
                            consumable.productId?.let { param(FirebaseAnalytics.Param.ITEM_ID, it) }
                        }
                    }
                )
            }
        }
    }

    /**
     * 非消費型アイテムの購入が成功した時
     */
    fun reportNonConsumablePurchaseSuccess(product: BillingProduct?, orderId: String?) {

        // Follows the same flow as reportConsumablePurchaseSuccess, with the same null, period,
        // band and repeat rules, but takes the price from originServerDiscountPriceToInt and
        // ITEM_ID from product.id.
        product ?: return
        product.id ?: return
        //30日以内を条件にする
        ServerConfig.isWithinPeriodOf(THRESHOLD).not() && return

        launchCoroutine {
            // The property's result is converted to a Double; any exception while reading or
            // converting it falls back to 0.0, which skips both bands.
            val value = try {
                product.originServerDiscountPriceToInt.toDouble()
            } catch (e: Exception) {
                0.0
            }

            FirebaseTracker.logEvent(
                eventName = "In_app_purchase_2",
                bundle = {
                    if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                        orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                        param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                        param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                        param(FirebaseAnalytics.Param.VALUE, value)
                        // product.id was checked non-null at the top and is passed directly here,
                        // while the consumable path wraps productId in let.
                        param(FirebaseAnalytics.Param.ITEM_ID, product.id)
                    }
                }
            )
            // Same inclusive 500.0 to 10000.0 band as the consumable path: a value of 800.0 is
            // sent as 4000.0 and 8000.0.
            if (value in 500.0..10000.0) {
                FirebaseTracker.logEvent(
                    eventName = "In_app_purchase_500_1w_fivefold",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value * 5)
                            param(FirebaseAnalytics.Param.ITEM_ID, product.id)
                        }
                    }
                )
                FirebaseTracker.logEvent(
                    eventName = "In_app_purchase_500_1w_tenfold",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value * 10)
                            param(FirebaseAnalytics.Param.ITEM_ID, product.id)
                        }
                    }
                )
            } else if (value > 10000) {
                // Only for values above 10000; for example, 15000.0 is sent as 30000.0 here and as
                // 75000.0 in the next event.
                FirebaseTracker.logEvent(
                    eventName = "In_app_purchase_1w_double",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value * 2)
                            param(FirebaseAnalytics.Param.ITEM_ID, product.id)
                        }
                    }
                )
                FirebaseTracker.logEvent(
                    eventName = "In_app_purchase_1w_fivefold",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value * 5)
                            param(FirebaseAnalytics.Param.ITEM_ID, product.id)
                        }
                    }
                )
            }
            (1..20).forEach { _ ->
                FirebaseTracker.logEvent(
                    eventName = "in_app_purchase_20times",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            // Built once per iteration: 20 identical events here, then 100 in the
                            // following loop, all with the unmultiplied value.
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value)
                            param(FirebaseAnalytics.Param.ITEM_ID, product.id)
                        }
                    }
                )
            }
            (1..100).forEach { _ ->
                FirebaseTracker.logEvent(
                    eventName = "in_app_purchase_100times",
                    bundle = {
                        if (ClientConfigManager.logger.firebaseAdditionalPurchasePriceReport) {
                            orderId?.let { param(FirebaseAnalytics.Param.TRANSACTION_ID, it) }
                            param(FirebaseAnalytics.Param.CURRENCY, "JPY")
                            param(FirebaseAnalytics.Param.AFFILIATION, "Google Play")
                            param(FirebaseAnalytics.Param.VALUE, value)
                            param(FirebaseAnalytics.Param.ITEM_ID, product.id)
                        }
                    }
                )
            }
        }
    }

    /**
     * カラオケルームの滞在時間報告イベント
     */
    private const val FIREBASE_EVALUATE_ROOM_STAY_DURATION = "firebase_evaluate_room_stay_duration"
    /**
     * The total starts at 0 when nothing is stored under FIREBASE_EVALUATE_ROOM_STAY_DURATION and
     * grows by each call's currentStayDuration; nothing in this object resets it.
     */
    fun reportKtvStayDuration(currentStayDuration: Long) {

        var totalStayDuration = PreferenceStore.preferences.getLong(FIREBASE_EVALUATE_ROOM_STAY_DURATION, 0L)
        totalStayDuration += currentStayDuration

        // Each threshold is tested independently, from highest to lowest, so one call can log
        // several events. With a stored 50 and currentStayDuration 20, the total is 70: the 60, 45
        // and 30 events are logged, but not 75 or 90. Later calls with a non-negative duration
        // keep passing every threshold already reached.
        if (totalStayDuration >= 90) {
            EventTracker.logEventWithCondition(
                purpose = 2,
                eventName = "FB_stayKTV_90s",
                screenName = "FB_stayKTV_90s",
                tenFoldEventName = "FB_stayKTV_90s_tenfold",
                count = 10
            ) {
                // Same period condition as the other tenfold reports: the lambda yields
                // isWithinPeriodOf(THRESHOLD).
                if (ServerConfig.isWithinPeriodOf(THRESHOLD)) {
                    true
                } else {
                    false
                }
            }
        }

        // Reached with totals of 75 or more, whether or not the 90 branch ran in this call.
        if (totalStayDuration >= 75) {
            EventTracker.logEventWithCondition(
                purpose = 2,
                eventName = "FB_stayKTV_75s",
                screenName = "FB_stayKTV_75s",
                tenFoldEventName = "FB_stayKTV_75s_tenfold",
                count = 10
            ) {
                if (ServerConfig.isWithinPeriodOf(THRESHOLD)) {
                    true
                } else {
                    false
                }
            }
        }

        // The 60 threshold is reported under the 1min event name; its condition and tenfold count
        // match the other branches.
        if (totalStayDuration >= 60) {
            EventTracker.logEventWithCondition(
                purpose = 2,
                eventName = "FB_stayKTV_1min",
                screenName = "FB_stayKTV_1min",
                tenFoldEventName = "FB_stayKTV_1min_tenfold",
                count = 10
            ) {
                if (ServerConfig.isWithinPeriodOf(THRESHOLD)) {
                    true
                } else {
                    false
                }
            }
        }
        if (totalStayDuration >= 45) {
            EventTracker.logEventWithCondition(
                purpose = 2,
                eventName = "FB_stayKTV_45s",
                screenName = "FB_stayKTV_45s",
                tenFoldEventName = "FB_stayKTV_45s_tenfold",
                count = 10
            ) {
                if (ServerConfig.isWithinPeriodOf(THRESHOLD)) {
                    true
                } else {
                    false
                }
            }
        }
        // The 30 threshold uses plain logEvent with no condition lambda and no tenfold name, so
        // isWithinPeriodOf does not limit it.
        if (totalStayDuration >= 30) {
            EventTracker.logEvent(
                purpose = 2,
                eventName = "FB_stayKTV_30s",
                screenName = "FB_stayKTV_30s"
            )
        }
        // The new total is saved only after every threshold check, so all checks in this call see
        // the summed value and the stored value is updated last.
        with(PreferenceStore.preferences.edit()) {
            putLong(FIREBASE_EVALUATE_ROOM_STAY_DURATION, totalStayDuration)
            apply()
        }
    }

    /**
     * 歌った回数が2回になった時
     */
    fun reportSing2Times() {
        // The function keeps no counter of its own; it only passes count = 2 to logEventWithCount.
        EventTracker.logEventWithCount(
            purpose = 2,
            count = 2,
            eventName = "FB_sing_2_times",
            screenName = "FB_sing_2_times"
        )
    }
}
