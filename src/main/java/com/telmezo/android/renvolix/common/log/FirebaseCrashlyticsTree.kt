/*
 * Timber tree that sends INFO-level and higher messages to Firebase Crashlytics as "tag message"
 * log lines and records any attached throwable as a non-fatal exception.
 */
package com.telmezo.android.renvolix.common.log

import android.util.Log
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

class FirebaseCrashlyticsTree : Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return priority > Log.DEBUG
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority > Log.DEBUG) {
            Firebase.crashlytics.log("$tag $message")
        }
        // Because isLoggable already rejects DEBUG and VERBOSE, a throwable is recorded only for
        // INFO and higher calls.
        t?.let {
            Firebase.crashlytics.recordException(it)
        }
    }
}
