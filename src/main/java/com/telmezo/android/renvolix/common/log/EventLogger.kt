package com.telmezo.android.renvolix.common.log

/** The analytics tracker under the name some screens give it (logEvent, logEventWithParams). */
typealias EventLogger = AnalyticsTracker
