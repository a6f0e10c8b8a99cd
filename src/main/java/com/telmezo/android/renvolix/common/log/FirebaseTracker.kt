/*
 * Wraps one FirebaseAnalytics instance so that analytics calls never throw to their callers. init
 * must run first: until it succeeds the instance is null, and every other method quietly does
 * nothing. Each exception is caught and reported through AppLog as an app_buginfo value event that
 * names the failed operation and carries the exception message. The members at the end are aliases
 * that forward to the main methods.
 */
package com.telmezo.android.renvolix.common.log

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.logEvent
import com.telmezo.android.renvolix.app.App

object FirebaseTracker {

    /**
     * Stays null if getInstance throws, so every later call becomes a no-op.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun setCollectionEnabled(enable: Boolean) {
        try {
            firebaseAnalytics?.setAnalyticsCollectionEnabled(enable)
        } catch (e: Exception) {
            AppLog.logValueEvent(
                "app_buginfo",
                "firebase_analytics_enable_tracking_error",
                e.message.toString()
            )
        }
    }

    /**
     * Repeated calls keep the first instance; a failed attempt can be retried by calling again.
     */
    fun init() {
        try {
            if (firebaseAnalytics == null) {
                firebaseAnalytics = FirebaseAnalytics.getInstance(App.context)
            }
        } catch (e: Exception) {
            AppLog.logValueEvent(
                "app_buginfo",
                "firebase_analytics_init_error",
                e.message.toString()
            )
        }
    }


    /**
     * A null params bundle logs the event without parameters.
     */
    fun logEvent(event: String, params: Bundle? = null) {
        try {
            firebaseAnalytics?.logEvent(event, params)
        } catch (e: Exception) {
            AppLog.logValueEvent(
                "app_buginfo",
                "firebase_analytics_log_event_bundle_error",
                e.message.toString()
            )
        }

    }

    /**
     * builderBlock fills the parameters through the ktx builder; an exception thrown inside the
     * block is caught here as well.
     */
    fun logEventWithParams(event: String, builderBlock: ParametersBuilder.() -> Unit) {
        try {
            firebaseAnalytics?.logEvent(event) {
                builderBlock(this)
            }
        } catch (e: Exception) {
            AppLog.logValueEvent(
                "app_buginfo",
                "firebase_analytics_log_event_block_error",
                e.message.toString()
            )
        }

    }

    fun setUserId(id: String) {
        try {
            firebaseAnalytics?.setUserId(id)
        } catch (e: Exception) {
            AppLog.logValueEvent(
                "app_buginfo",
                "firebase_set_user_id_error",
                e.message.toString()
            )
        }

    }

    /** FirebaseTracker itself, for the callers that write FirebaseTracker.instance.x(...). */
    val instance: FirebaseTracker
        get() = this

    /**
     * Logs with no parameters.
     */
    fun trackEvent(event: String) = logEvent(event)

    /**
     * A call that passes a trailing lambda resolves to this overload rather than to
     * logEvent(String, Bundle?).
     */
    fun logEvent(eventName: String, bundle: ParametersBuilder.() -> Unit) = logEventWithParams(eventName, bundle)
}
