package com.telmezo.android.renvolix.common.log

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

/** Non-fatal problems sent to Crashlytics, the same channel FirebaseCrashlyticsTree uses. */
object CrashReporter {

    @JvmStatic
    fun report(throwable: Throwable) {
        Firebase.crashlytics.recordException(throwable)
    }

    @JvmStatic
    fun record(throwable: Throwable) = report(throwable)
}
